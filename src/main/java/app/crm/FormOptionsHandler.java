/*
 * Receives the registration form options as a JSON string together with an error. After closing
 * the loading dialog, it either shows the error toast or opens the registration form with the
 * string as the OPTION_FORM extra.
 */
package app.crm;

import android.content.Intent;

import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;

import dialogs.AppDialogs;
import utils.AppUtils;

/**
 * Zoombox's registration form options: opens the registration form shaped by them (the JSON goes
 * as OPTION_FORM), or says they could not be loaded.
 */
public final class FormOptionsHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final LoginCRMActivity activity;

    public FormOptionsHandler(LoginCRMActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object optionsValue, Object errorValue) {
        String options = (String) optionsValue;
        if (AppDialogs.loadingDialog != null && AppDialogs.loadingDialog.isShowing()) {
            AppDialogs.loadingDialog.dismiss();
        }
        // A missing options string counts as a failure even when there is no error, so the form
        // never opens without options.
        if (errorValue != null || options == null) {
            AppUtils.showToast(activity, activity.getString(caltanor.fgl.com.queiroz.R.string.zoombox_register_message_error));
            return kotlin.Unit.INSTANCE;
        }
        Intent intent = new Intent(activity, ZoomboxUserRegistrationActivity.class);
        // The string is passed on exactly as received, without parsing.
        intent.putExtra("OPTION_FORM", options);
        activity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
