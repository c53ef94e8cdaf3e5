/*
 * Creates a vvalidator Form bound to an activity and runs the caller's builder function on it, so
 * fields and rules are declared before the form is returned.
 */
package helper;

import android.app.Activity;

import com.afollestad.vvalidator.form.Form;

import kotlin.jvm.functions.Function1;

/** Builds a screen's form (vvalidator's form(activity) { ... }). */
public final class FormHelper {

    private FormHelper() {
    }

    /** A form over the activity's views, set up by builder. */
    public static Form form(Activity activity, Function1 builder) {
        Form form = new Form(activity);
        builder.invoke(form);
        return form;
    }
}
