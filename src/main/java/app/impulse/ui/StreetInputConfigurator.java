package app.impulse.ui;

import checks.NullChecks;
import functions.OneArgFunction;
import inputs.InputBuilder;
import lambdas.FunctionBase;
import results.Done;

public final class StreetInputConfigurator extends FunctionBase implements OneArgFunction {
    public final AddressFragment fragment;

    public StreetInputConfigurator(AddressFragment addressFragment) {
        super(1);
        this.fragment = addressFragment;
    }

    /**
     * The hint and the check use the same message, so the empty prompt matches the validation
     * error. Failures go to StreetErrorAction.
     */
    @Override
    public final Object invoke(Object o) {
        InputBuilder input = (InputBuilder) o;
        NullChecks.checkParameter(input, "$this$input");
        input.hint().text = "Digite sua rua";
        input.addCheck("Digite sua rua", new StreetChangeAction(this.fragment));
        input.errorHandler = new StreetErrorAction(this.fragment);
        return Done.INSTANCE;
    }
}
