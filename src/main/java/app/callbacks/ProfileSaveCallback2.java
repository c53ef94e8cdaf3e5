/*
 * Receives the error string from a profile save and moves the handling onto the UI thread. It does
 * this by running a ProfileSaveResultTask that carries the error and the password.
 */
package app.callbacks;

import com.caltanor.core.activities.EditProfileActivity;

public final class ProfileSaveCallback2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final EditProfileActivity activity;

    public final String password;

    public ProfileSaveCallback2(EditProfileActivity activity, String password) {
        super(1);
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final Object invoke(Object errorValue) {
        String it = (String) errorValue;
        EditProfileActivity activity = this.activity;
        String password = this.password;
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so this callback may be invoked from any thread.
        activity.runOnUiThread(new ProfileSaveResultTask(it, activity, password));
        return kotlin.Unit.INSTANCE;
    }

}
