package app.callbacks;

import com.caltanor.core.activities.EditProfileActivity;

/**
 * Receives the CRM save result and passes it to the UI thread.
 */
public final class ProfileSaveCallback2 extends cf.i_2 implements bf.l_2 {

    public final EditProfileActivity activity;

    public final String password;

    public ProfileSaveCallback2(EditProfileActivity activity, String password) {
        super(1);
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final Object g(Object errorValue) {
        String it = (String) errorValue;
        EditProfileActivity activity = this.activity;
        String password = this.password;
        // The error string may be null. It is handed on with the password to
        // ProfileSaveResultTask.
        activity.runOnUiThread(new ProfileSaveResultTask(it, activity, password));
        return re.j.a;
    }

}
