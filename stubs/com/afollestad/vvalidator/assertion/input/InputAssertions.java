// Stand-in for vvalidator's com.afollestad.vvalidator.assertion.input.InputAssertions (not served
// here): the input field's assertions the app uses.
package com.afollestad.vvalidator.assertion.input;

import com.afollestad.vvalidator.assertion.Assertion;

import android.util.Patterns;
import android.widget.EditText;

import inputs.Constraints;
import kotlin.jvm.functions.Function1;

/** Not empty, email, length and a matcher of the app's own. */
public final class InputAssertions {

    private InputAssertions() {
    }

    private static String text(EditText view) {
        return view.getText() == null ? "" : view.getText().toString();
    }

    /** Text is not blank; text, when set, is the description. */
    public static class NotEmptyAssertion extends Assertion {
        public String text;

        @Override
        public boolean isValid(EditText view) {
            return !text(view).trim().isEmpty();
        }

        @Override
        public String description() {
            return text != null ? text : message;
        }
    }

    /** Text is an email address. */
    public static class EmailAssertion extends Assertion {
        /**
         * No description is ever set for this check, so a failed email check reports a null
         * description here, unlike vvalidator, whose built-in email assertion falls back to a
         * default description.
         */
        @Override
        public boolean isValid(EditText view) {
            return Patterns.EMAIL_ADDRESS.matcher(text(view)).matches();
        }
    }

    /** Text length within the bounds, both inclusive. */
    public static class LengthAssertion extends Constraints {
        private int atLeast = 0;
        private int atMost = Integer.MAX_VALUE;

        @Override
        public void minLength(int length) {
            atLeast = length;
        }

        @Override
        public void maxLength(int length) {
            atMost = length;
        }

        @Override
        public boolean isValid(EditText view) {
            int length = text(view).length();
            return length >= atLeast && length <= atMost;
        }
    }

    /** The matcher, given the view, answers true. */
    public static class CustomAssertion extends Assertion {
        private final Function1 matcher;

        public CustomAssertion(String description, Function1 matcher) {
            this.message = description;
            this.matcher = matcher;
        }

        @Override
        public boolean isValid(EditText view) {
            return Boolean.TRUE.equals(matcher.invoke(view));
        }
    }
}
