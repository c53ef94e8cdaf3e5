// Stand-in for vvalidator's com.afollestad.vvalidator.form.FormResult (not served here): the
// outcome of checking a form.
package com.afollestad.vvalidator.form;

import com.afollestad.vvalidator.field.FieldError;

import java.util.List;

/** The errors a form check found; none means success. */
public class FormResult {

    private final List<FieldError> errors;

    public FormResult(List<FieldError> errors) {
        this.errors = errors;
    }

    public boolean success() {
        return errors.isEmpty();
    }

    public List<FieldError> errors() {
        return errors;
    }
}
