// Stand-in for vvalidator's com.afollestad.vvalidator.assertion.Assertion (not served here): one
// check of a field's text, with the description shown when it fails.
package com.afollestad.vvalidator.assertion;

import android.widget.EditText;

/** A check on an input view; message is its description. */
public abstract class Assertion {

    public String message;

    public abstract boolean isValid(EditText view);

    public String description() {
        return message;
    }
}
