// Stand-in for vvalidator's com.afollestad.vvalidator.field.FieldError (not served here): one
// failed assertion of a field. The app reads it as validation.ValidationError.
package com.afollestad.vvalidator.field;

import validation.ValidationError;

/** The failed assertion's description, for the field of the given name. */
public class FieldError extends ValidationError {

    public final String name;
    public final String description;

    public FieldError(String name, String description) {
        this.name = name;
        this.description = description;
        this.message = description;
    }
}
