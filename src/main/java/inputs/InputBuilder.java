package inputs;

import com.afollestad.vvalidator.assertion.input.InputAssertions;

import kotlin.jvm.functions.Function1;
import validation.InputConfig;

/**
 * The app's name for a form's input field (vvalidator's InputField, which extends it), the type its
 * field rules receive; each member adds one check, whose message the caller sets.
 */
public abstract class InputBuilder extends InputConfig {

    /** The field must not be blank. */
    public abstract InputAssertions.NotEmptyAssertion hintField();

    /** The same check, for the rules that name it so. */
    public abstract InputAssertions.NotEmptyAssertion hint();

    /** The field must hold an email address. */
    public abstract InputAssertions.EmailAssertion errorField();

    /** The field's length must be within the bounds set on the result. */
    public abstract Constraints lengthConstraints();

    /** matcher, given the EditText, must answer true; description is the message otherwise. */
    public abstract void validate(String description, Function1 matcher);

    /** The same check, for the rules that name it so. */
    public abstract void addCheck(String description, Function1 matcher);
}
