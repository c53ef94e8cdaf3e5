// Stand-in for vvalidator's com.afollestad.vvalidator.field.input.InputField (not served here): an
// EditText of a form with its assertions. The app's field rules receive it as inputs.InputBuilder
// (also validation.InputConfig) and call its members by the names those give them.
package com.afollestad.vvalidator.field.input;

import android.view.ViewParent;
import android.widget.EditText;

import com.afollestad.vvalidator.assertion.Assertion;
import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.FieldError;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import inputs.Constraints;
import inputs.InputBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Checks its view's text against each assertion in turn. Errors go to the error handler when one
 * is set, otherwise the first is shown on the field (on its TextInputLayout when it has one).
 */
public class InputField extends InputBuilder {

    public final EditText view;
    public final String name;
    private final boolean optional;
    private final List<Assertion> assertions = new ArrayList<>();
    /** While a conditional block is being built: its condition, given to what it adds. */
    private Function0 condition;
    private final List<Function0> conditions = new ArrayList<>();

    public InputField(EditText view, String name, boolean optional) {
        this.view = view;
        this.name = name;
        this.optional = optional;
    }

    private <T extends Assertion> T add(T assertion) {
        assertions.add(assertion);
        conditions.add(condition);
        return assertion;
    }

    /** isNotEmpty(): the text must not be blank. */
    @Override
    public InputAssertions.NotEmptyAssertion hintField() {
        return add(new InputAssertions.NotEmptyAssertion());
    }

    @Override
    public InputAssertions.NotEmptyAssertion hint() {
        return hintField();
    }

    /** isEmail(): the text must be an email address. */
    @Override
    public InputAssertions.EmailAssertion errorField() {
        return add(new InputAssertions.EmailAssertion());
    }

    /** length(): the text's length within the bounds set on it. */
    @Override
    public Constraints lengthConstraints() {
        return add(new InputAssertions.LengthAssertion());
    }

    /** assert(description, matcher): matcher, given the view, must answer true. */
    @Override
    public void validate(String description, Function1 matcher) {
        add(new InputAssertions.CustomAssertion(description, matcher));
    }

    @Override
    public void addCheck(String description, Function1 matcher) {
        validate(description, matcher);
    }

    /** conditional(condition, builder): what builder adds is checked only while condition is true. */
    @Override
    public void addRule(Function0 condition, Function1 builder) {
        Function0 outer = this.condition;
        this.condition = outer == null ? condition
                : () -> Boolean.TRUE.equals(outer.invoke()) && Boolean.TRUE.equals(condition.invoke());
        builder.invoke(this);
        this.condition = outer;
    }

    /** Runs the assertions that apply and shows what failed; an empty optional field passes. */
    public List<FieldError> validate() {
        List<FieldError> errors = new ArrayList<>();
        boolean empty = view.getText() == null || view.getText().length() == 0;
        if (!(optional && empty)) {
            for (int i = 0; i < assertions.size(); i++) {
                Function0 when = conditions.get(i);
                if (when != null && !Boolean.TRUE.equals(when.invoke())) {
                    continue;
                }
                Assertion assertion = assertions.get(i);
                if (!assertion.isValid(view)) {
                    errors.add(new FieldError(name, assertion.description()));
                }
            }
        }
        if (errorHandler != null) {
            errorHandler.invoke(view, errors);
        } else {
            String error = errors.isEmpty() ? null : errors.get(0).description;
            ViewParent parent = view.getParent();
            while (parent != null && !(parent instanceof TextInputLayout)) {
                parent = parent.getParent();
            }
            if (parent != null) {
                ((TextInputLayout) parent).setError(error);
            } else {
                view.setError(error);
            }
        }
        return errors;
    }
}
