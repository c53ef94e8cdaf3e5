/*
 * Shows the outcome of a user registration as an alert dialog on the registration activity, based
 * on a returned customer and an error string. A customer with no error gives a success dialog
 * whose OK button goes to LoginCRMActivity through RedirectClickListener. The error "400" gives a
 * failure dialog that also redirects, with mode 2 instead of 0. Any other result gives a warning
 * whose OK only dismisses it.
 */
package app.crm;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.CustomerCRMZoombox;

import app.callbacks.RedirectClickListener;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.queiroz.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ZoomboxRegisterResultHandler extends Lambda implements Function2 {
    public final ZoomboxUserRegistrationActivity activity;

    public ZoomboxRegisterResultHandler(ZoomboxUserRegistrationActivity zoomboxUserRegistrationActivity) {
        super(2);
        this.activity = zoomboxUserRegistrationActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CustomerCRMZoombox customerCRMZoombox = (CustomerCRMZoombox) obj;
        String str = (String) obj2;
        // A null error with a null customer is not treated as success and falls through to the
        // warning dialog.
        if (str == null && customerCRMZoombox != null) {
            Intent intent = new Intent((Context) this.activity, LoginCRMActivity.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.success);
            builder.setMessage(R.string.user_register);
            final ZoomboxUserRegistrationActivity zoomboxUserRegistrationActivity = this.activity;
            builder.setPositiveButton(R.string.ok, new RedirectClickListener(zoomboxUserRegistrationActivity, intent, 0));
            builder.show();
        } else if (Intrinsics.areEqual((Object) str, (Object) "400")) {
            Intent intent2 = new Intent((Context) this.activity, LoginCRMActivity.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.alert_somenthing_wrong);
            builder.setMessage(R.string.unsuccess_register);
            final ZoomboxUserRegistrationActivity zoomboxUserRegistrationActivity2 = this.activity;
            builder.setPositiveButton(R.string.ok, new RedirectClickListener(zoomboxUserRegistrationActivity2, intent2, 2));
            builder.show();
        } else {
            ZoomboxUserRegistrationActivity zoomboxUserRegistrationActivity3 = this.activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(zoomboxUserRegistrationActivity3, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.warning);
            builder.setMessage(R.string.zoombox_register_message_error);
            // With a null listener, OK only closes the dialog and the user stays on the
            // registration screen.
            builder.setPositiveButton(R.string.ok, null);
            builder.show();
        }
        return Unit.INSTANCE;
    }
}
