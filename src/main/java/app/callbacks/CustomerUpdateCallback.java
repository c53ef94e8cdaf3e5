package app.callbacks;

import com.caltanor.core.activities.EditProfileActivity;

/**
 * Result of updating a known club customer after the profile was saved: on the UI thread, the same
 * outcome as a club registration without a password.
 */
public final class CustomerUpdateCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EditProfileActivity activity;

    public CustomerUpdateCallback(EditProfileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object error) {
        activity.runOnUiThread(new ProfileSaveResultTask((String) error, activity, null));
        return kotlin.Unit.INSTANCE;
    }
}
