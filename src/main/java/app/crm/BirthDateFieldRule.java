package app.crm;

/**
 * Rule set for the birth-date field: BirthDateValidator.INSTANCE, with "Digite uma data válida" as
 * its message.
 */
public final class BirthDateFieldRule extends cf.i_2 implements bf.l_2 {
    public static final BirthDateFieldRule INSTANCE = new BirthDateFieldRule();
    public BirthDateFieldRule() { super(1); }

    @Override
    public Object g(Object obj) {
        i2.a input = (i2.a) obj;
        n8.e_2.m(input, "$this$input");
        input.e("Digite uma data válida", BirthDateValidator.INSTANCE);
        return re.j.a;
    }
}
