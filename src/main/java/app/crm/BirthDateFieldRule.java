/*
 * Singleton input rule that attaches BirthDateValidator to a form field, with "Digite uma data
 * válida" as the message when that validator rejects the value.
 */
package app.crm;

import app.callbacks.BirthDateValidator;
import inputs.InputBuilder;

public final class BirthDateFieldRule extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The rule holds no state, so one shared instance serves every form that uses it.
     */
    public static final BirthDateFieldRule INSTANCE = new BirthDateFieldRule();
    public BirthDateFieldRule() { super(1); }

    @Override
    public Object invoke(Object obj) {
        InputBuilder input = (InputBuilder) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "$this$input");
        input.validate("Digite uma data válida", BirthDateValidator.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
