/*
 * Configures one input of the address form when the form's builder calls it with that input as
 * receiver. It registers a FieldChangeAction rule, guarded by FieldSetupPredicate, and sets
 * FieldErrorAction as the handler that shows failures.
 */
package app.impulse.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import inputs.InputBuilder;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import validation.InputConfig;

/**
 * A one-argument function object that keeps the fragment so both the rule and the error handler
 * can reach it.
 */
public final class FieldSetupAction extends Lambda implements Function1 {
    public final AddressFormFragment fragment;

    public FieldSetupAction(AddressFormFragment addressFormFragment) {
        super(1);
        this.fragment = addressFormFragment;
    }

    @Override
    public final Object invoke(Object o) {
        InputConfig inputConfig = (InputBuilder) o;
        Intrinsics.checkNotNullParameter(inputConfig, "$this$input");
        // The rule gets the fragment, and the predicate is a shared singleton.
        inputConfig.addRule(new FieldChangeAction(this.fragment), FieldSetupPredicate.INSTANCE);
        inputConfig.errorHandler = new FieldErrorAction(this.fragment);
        return Unit.INSTANCE;
    }
}
