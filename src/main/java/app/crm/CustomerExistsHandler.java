/*
 * Handles the club service's reply to a CPF lookup, which arrives as a customer and an error. It
 * always closes the loading dialog first and then branches. An error gives a toast. A null
 * customer sets loginInProgress and switches the screen to registration. A customer found is
 * logged in directly, or only after the password prompt when the current module has usesPassword
 * set to true.
 */
package app.crm;


import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.IzioCRMCustomer;

import app.session.ActivityRouter;
import dialogs.AppDialogs;
import utils.AppUtils;

/**
 * Izio's answer to whether the CPF belongs to a club customer. A customer is logged in, after the
 * password step when the club uses passwords; an unknown CPF turns the screen to registration; an
 * error is shown in a toast.
 */
public final class CustomerExistsHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final LoginCRMActivity activity;
    public final String cpf;

    public CustomerExistsHandler(LoginCRMActivity activity, String cpf) {
        super(2);
        this.activity = activity;
        this.cpf = cpf;
    }

    @Override
    public Object invoke(Object customerValue, Object errorValue) {
        IzioCRMCustomer customer = (IzioCRMCustomer) customerValue;
        String error = (String) errorValue;
        if (AppDialogs.loadingDialog != null && AppDialogs.loadingDialog.isShowing()) {
            AppDialogs.loadingDialog.dismiss();
        }
        // The error is checked first, so a reply that carries both an error and a customer is
        // treated as a failure.
        if (error != null) {
            AppUtils.showToast(activity, "Ocorreram erros ao consultar suas informações (" + error + ")");
            return kotlin.Unit.INSTANCE;
        }
        if (customer == null) {
            activity.loginInProgress = true;
            LoginCRMActivity.configureRegistration(activity);
            return kotlin.Unit.INSTANCE;
        }
        CRMModule module = ActivityRouter.INSTANCE.getCurrentModule();
        // A null module or a null usesPassword counts as no password, because Boolean.TRUE.equals
        // returns false for null.
        if (module != null && Boolean.TRUE.equals(module.getUsesPassword())) {
            activity.askPassword(password -> {
                // The prompt's callback keeps cpf from this handler, so the login uses the same
                // CPF that was looked up.
                activity.loginWithPassword(cpf, (String) password);
                return kotlin.Unit.INSTANCE;
            });
        } else {
            LoginCRMActivity.loginAndOpenHome(activity, cpf);
        }
        return kotlin.Unit.INSTANCE;
    }
}
