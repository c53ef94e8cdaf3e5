package app.crm;

/**
 * Rule set for the birth-date field: BirthDateValidator.INSTANCE, with "Digite uma data válida" as
 * its message.
 */
public final class BirthDateFieldRule extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final BirthDateFieldRule INSTANCE = new BirthDateFieldRule();
    public BirthDateFieldRule() { super(1); }

    @Override
    public Object invoke(Object obj) {
        i2.a input = (i2.a) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "$this$input");
        input.e("Digite uma data válida", BirthDateValidator.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
