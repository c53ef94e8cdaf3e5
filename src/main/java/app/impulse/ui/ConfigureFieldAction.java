/*
 * Configures one contact-form input when the form's input builder calls it with that input as
 * receiver. It adds a validation rule (ValidatorLambda bound to the fragment, guarded by
 * ValidatorPredicate) and routes failures to ShowFieldErrorAction, which puts the first message on
 * the fragment's field layout.
 */
package app.impulse.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import inputs.InputBuilder;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import validation.InputConfig;

/**
 * A one-argument Kotlin function object (arity 1 passed to Lambda) that keeps the fragment so the
 * rule and the error handler can reach its views.
 */
public final class ConfigureFieldAction extends Lambda implements Function1 {
    public final ContactFragment fragment;

    public ConfigureFieldAction(ContactFragment contactFragment) {
        super(1);
        this.fragment = contactFragment;
    }

    @Override
    public final Object invoke(Object o) {
        InputConfig input = (InputBuilder) o;
        Intrinsics.checkNotNullParameter(input, "$this$input");
        // The rule and the predicate are registered together in one addRule call.
        input.addRule(new ValidatorLambda(this.fragment), ValidatorPredicate.INSTANCE);
        input.errorHandler = new ShowFieldErrorAction(this.fragment);
        // Returns Unit because the builder treats this as a configuration block with no result.
        return Unit.INSTANCE;
    }
}
