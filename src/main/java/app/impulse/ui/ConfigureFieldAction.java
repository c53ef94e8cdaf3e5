package app.impulse.ui;

import checks.NullChecks;
import functions.OneArgFunction;
import inputs.InputBuilder;
import lambdas.FunctionBase;
import results.Done;
import validation.InputConfig;

public final class ConfigureFieldAction extends FunctionBase implements OneArgFunction {
    public final ContactFragment fragment;

    public ConfigureFieldAction(ContactFragment contactFragment) {
        super(1);
        this.fragment = contactFragment;
    }

    @Override
    public final Object invoke(Object o) {
        InputConfig input = (InputBuilder) o;
        NullChecks.checkParameter(input, "$this$input");
        // Pairs ValidatorLambda with ValidatorPredicate as one rule. Failures go to
        // ShowFieldErrorAction, which is bound to the same fragment.
        input.addRule(new ValidatorLambda(this.fragment), ValidatorPredicate.INSTANCE);
        input.errorHandler = new ShowFieldErrorAction(this.fragment);
        return Done.INSTANCE;
    }
}
