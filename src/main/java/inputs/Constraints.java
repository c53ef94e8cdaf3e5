package inputs;

import com.afollestad.vvalidator.assertion.Assertion;

/** The app's name for the length check of a form field (vvalidator's LengthAssertion extends it). */
public abstract class Constraints extends Assertion {

    /** The shortest accepted text, inclusive. */
    public abstract void minLength(int length);

    /** The longest accepted text, inclusive. */
    public abstract void maxLength(int length);
}
