package app.impulse.ui;

import checks.NullChecks;
import functions.OneArgFunction;
import inputs.InputBuilder;
import lambdas.FunctionBase;
import results.Done;
import validation.InputConfig;

public final class FieldSetupAction extends FunctionBase implements OneArgFunction {
    public final AddressFormFragment fragment;

    public FieldSetupAction(AddressFormFragment addressFormFragment) {
        super(1);
        this.fragment = addressFormFragment;
    }

    @Override
    public final Object invoke(Object o) {
        InputConfig inputConfig = (InputBuilder) o;
        NullChecks.checkParameter(inputConfig, "$this$input");
        // Pairs FieldChangeAction with FieldSetupPredicate as one rule. Failures go to
        // FieldErrorAction, which is bound to the same fragment.
        inputConfig.addRule(new FieldChangeAction(this.fragment), FieldSetupPredicate.INSTANCE);
        inputConfig.errorHandler = new FieldErrorAction(this.fragment);
        return Done.INSTANCE;
    }
}
