/*
 * Handles the result of an auto-login token request on the CRM login screen. It first closes the
 * shared loading dialog. With a token, it saves the token, records the user as the current login
 * and opens the home flow; without one, it shows a long error toast. The activity and username are
 * captured at construction and read when the result arrives.
 */
package app.crm;

import android.app.Dialog;
import android.widget.Toast;

import com.caltanor.core.activities.crm.LoginCRMActivity;

import dialogs.AppDialogs;
import app.session.AuthSession;
import app.session.PreferenceStore;
import utils.AppUtils;

public final class AutoLoginHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final LoginCRMActivity activity;
    public final String username;
    public AutoLoginHandler(LoginCRMActivity activity, String username) { super(1); this.activity = activity; this.username = username; }

    @Override
    public Object invoke(Object obj) {
        // Null is the only failure signal: any non-null string, even an empty one, is treated as
        // success.
        String autoLoginToken = (String) obj;
        Dialog dialog = AppDialogs.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = AppDialogs.loadingDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        kotlin.Unit result;
        if (autoLoginToken == null) {
            result = null;
        } else {
            PreferenceStore pref = activity.sessionStore;
            // Without a session store the token is not saved, but the login below still goes
            // ahead.
            if (pref != null) {
                pref.putString("IZIO_AUTOLOGIN_TOKEN", autoLoginToken);
            }
            AuthSession authSession = AuthSession.INSTANCE;
            AuthSession.currentLogin = username;
            LoginCRMActivity.loginAndOpenHome(activity, username);
            result = kotlin.Unit.INSTANCE;
        }
        // no token means the login was rejected
        if (result == null) {
            LoginCRMActivity activity2 = activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "context");
            // Cancelling and replacing the shared toast means a new message replaces the one still
            // on screen instead of queuing behind it.
            Toast toast = AppUtils.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            AppUtils.currentToast = null;
            Toast toast2 = Toast.makeText(activity2, "Login ou senha inválida", 1);
            AppUtils.currentToast = toast2;
            if (toast2 != null) {
                toast2.show();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
