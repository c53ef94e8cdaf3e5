// Stand-in for vvalidator's com.afollestad.vvalidator.form.Form (com.afollestad:vvalidator, not
// served here): a form of input fields, each with its assertions, checked when the submit view is
// clicked. Only the members the app calls.
package com.afollestad.vvalidator.form;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.afollestad.vvalidator.field.FieldError;
import com.afollestad.vvalidator.field.input.InputField;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** The fields of one screen; submitting checks each and hands the result on only when all pass. */
public class Form {

    private final Activity container;
    private final List<InputField> fields = new ArrayList<>();

    public Form(Activity container) {
        this.container = container;
    }

    /** Adds the field for view; builder sets its assertions. An optional field passes when empty. */
    public InputField input(EditText view, String name, boolean optional, Function1 builder) {
        InputField field = new InputField(view, name, optional);
        builder.invoke(field);
        fields.add(field);
        return field;
    }

    /** The same for the field with this id in the screen. */
    public InputField input(int id, String name, boolean optional, Function1 builder) {
        return input((EditText) container.findViewById(id), name, optional, builder);
    }

    /** Clicking the view with this id checks the form; onSubmit gets the result when it is valid. */
    public void submitWith(int id, Function1 onSubmit) {
        View view = container.findViewById(id);
        view.setOnClickListener(v -> {
            FormResult result = validate();
            if (result.success()) {
                onSubmit.invoke(result);
            }
        });
    }

    /** Checks every field, each showing its own errors, and gathers them. */
    public FormResult validate() {
        List<FieldError> errors = new ArrayList<>();
        for (InputField field : fields) {
            errors.addAll(field.validate());
        }
        return new FormResult(errors);
    }
}
