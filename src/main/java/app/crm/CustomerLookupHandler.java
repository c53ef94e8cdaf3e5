/*
 * Handles the reply of a CRM customer lookup made with a CPF. On success it stores the returned
 * customer on the login activity. It then either marks the CRM session as logged in and replaces
 * the screen with the home activity, or switches the activity into registration mode. A non-null
 * error string takes priority over any customer and only produces a toast.
 */
package app.crm;

import android.content.Intent;
import android.widget.Toast;

import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.model.crm.CustomerCRMPropz;

import app.network.DigitsUtil;
import app.session.ActivityRouter;
import app.session.PreferenceStore;
import utils.AppUtils;

public final class CustomerLookupHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final LoginCRMActivity activity;
    public final String cpf;
    public CustomerLookupHandler(LoginCRMActivity activity, String cpf) { super(2); this.activity = activity; this.cpf = cpf; }

    // Registered customers are logged in and sent on; unregistered ones go to the registration setup
    @Override
    public Object invoke(Object obj, Object obj2) {
        CustomerCRMPropz customer = (CustomerCRMPropz) obj;
        String error = (String) obj2;
        if (error == null) {
            // This is assigned even when customer is null; in that case nothing else happens and
            // the screen stays as it is.
            activity.propzCustomer = customer;
            if (customer != null) {
                if (customer.isRegistered()) {
                    PreferenceStore pref = activity.sessionStore;
                    if (pref != null) {
                        pref.putBoolean("IS_CRM_LOGGED", true);
                    }
                    PreferenceStore pref2 = activity.sessionStore;
                    if (pref2 != null) {
                        // The stored id and the USER_CPF extra both use the CPF as returned by
                        // DigitsUtil.onlyDigits, so the two always match each other.
                        pref2.putString("CRM_USER_ID", DigitsUtil.onlyDigits(cpf));
                    }
                    Intent intent = new Intent(activity, ActivityRouter.Instance.homeActivityClass());
                    // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing home
                    // instance, and finish() below removes the login screen from the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("USER_CPF", DigitsUtil.onlyDigits(cpf));
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    LoginCRMActivity.configureRegistration(activity);
                }
            }
        } else {
            LoginCRMActivity activity2 = activity;
            String message = "Ocorreram erros ao consultar suas informações (" + error + ")";
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "context");
            Toast toast = AppUtils.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            AppUtils.currentToast = null;
            Toast toast2 = Toast.makeText(activity2, message, 1);
            AppUtils.currentToast = toast2;
            if (toast2 != null) {
                toast2.show();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
