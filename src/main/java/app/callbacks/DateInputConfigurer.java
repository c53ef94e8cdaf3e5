/*
 * Configures an input builder with BirthDateValidator as its check and a fixed error message,
 * using the shared INSTANCE of each.
 */
package app.callbacks;

import inputs.InputBuilder;

public final class DateInputConfigurer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * Holds no state, so one shared instance serves every input.
     */
    public static final DateInputConfigurer INSTANCE = new DateInputConfigurer();

    public DateInputConfigurer() {
        super(1);
    }

    @Override
    public final Object invoke(Object o1) {
        InputBuilder input = (InputBuilder) o1;
        input.validate("Digite uma data válida", BirthDateValidator.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
