/*
 * Handles a Boolean login result on the CRM login screen. It closes the shared loading dialog and
 * sets loginInProgress, then opens the home flow for true or switches to registration for false.
 */
package app.crm;

import android.app.Dialog;

import com.caltanor.core.activities.crm.LoginCRMActivity;

import dialogs.AppDialogs;

public final class LoginResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final LoginCRMActivity activity;
    public final String username;
    public LoginResultHandler(LoginCRMActivity activity, String username) { super(1); this.activity = activity; this.username = username; }

    @Override
    public Object invoke(Object obj) {
        // Unboxing means a null result throws here, before the dialog is dismissed.
        boolean loggedIn = (Boolean) obj;
        Dialog dialog = AppDialogs.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = AppDialogs.loadingDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        activity.loginInProgress = true;
        if (loggedIn) {
            LoginCRMActivity.loginAndOpenHome(activity, username);
        } else {
            LoginCRMActivity.configureRegistration(activity);
        }
        return kotlin.Unit.INSTANCE;
    }
}
