package app.crm;

import android.content.Intent;
import android.widget.Toast;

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
        if (errorValue != null || options == null) {
            Toast toast = AppUtils.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            AppUtils.currentToast = Toast.makeText(activity, caltanor.fgl.com.queiroz.R.string.zoombox_register_message_error, Toast.LENGTH_LONG);
            AppUtils.currentToast.show();
            return kotlin.Unit.INSTANCE;
        }
        Intent intent = new Intent(activity, ZoomboxUserRegistrationActivity.class);
        intent.putExtra("OPTION_FORM", options);
        activity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
