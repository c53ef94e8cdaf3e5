/*
 * Finishes a profile save on the UI thread. It always stops the loading state. Then it either
 * shows the error inline, or replaces any pending toast with the success toast, returns RESULT_OK
 * with the password under CRM_PASSWORD, and closes the activity.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.caltanor.core.activities.EditProfileActivity;

import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

/**
 * Ends a club save on the UI thread: hides the loading dialog, then either reports the error or
 * says the profile was updated and closes the screen, handing back the club password set, if any.
 */
public final class ProfileSaveResultTask implements Runnable {
    public final String error;
    public final EditProfileActivity activity;
    public final String password;

    public ProfileSaveResultTask(String error, EditProfileActivity activity, String password) {
        this.error = error;
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void run() {
        activity.setLoading(false);
        if (error != null) {
            activity.showError("Ocorreram erros ao salvar seus dados (" + error + ")");
            // On error the screen stays open and no result is set.
            return;
        }
        // The shared toast is cancelled first so an older message cannot queue ahead of this one;
        // the new toast is then stored in the same slot.
        Toast toast = AppUtils.currentToast;
        if (toast != null) {
            toast.cancel();
        }
        AppUtils.currentToast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.perfilAtualizado), Toast.LENGTH_SHORT);
        AppUtils.currentToast.show();
        // The club login, when it opened this screen, signs in with the password just set.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("CRM_PASSWORD", password));
        activity.finish();
    }
}
