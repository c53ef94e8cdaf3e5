package app.impulse.ui;

import checks.NullChecks;
import functions.OneArgFunction;
import inputs.InputBuilder;
import lambdas.FunctionBase;
import results.Done;

public final class InvalidCardNumberConfigurator extends FunctionBase implements OneArgFunction {
    public static final InvalidCardNumberConfigurator INSTANCE = new InvalidCardNumberConfigurator();

    public InvalidCardNumberConfigurator() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        InputBuilder conditional = (InputBuilder) o;
        NullChecks.checkParameter(conditional, "$this$conditional");
        // The check runs on the digits-only text of the field. Its message says the card number is
        // invalid.
        conditional.addCheck("O n\u00famero do cart\u00e3o \u00e9 inv\u00e1lido", DigitsOnlyMapper.INSTANCE);
        return Done.INSTANCE;
    }
}
