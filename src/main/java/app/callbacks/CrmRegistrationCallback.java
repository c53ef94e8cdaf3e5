/*
 * Registers a user profile with the CRM service once the password step has finished. It merges the
 * optional password into the user map and shows a non-cancelable loading dialog kept in
 * AppDialogs.loadingDialog. It then posts the map as JSON to the CRM InserirPessoa endpoint. The
 * reply goes through CrmResponseCallback to a ProfileSaveCallback2, which carries the same
 * password on.
 */
package app.callbacks;


import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.model.crm.CRMModule;

import java.util.Map;

import dialogs.AppDialogs;
import app.impulse.ui.LoadingDialog;
import app.session.ActivityRouter;
import app.network.DigitsUtil;
import app.network.RequestSender;
import app.services.CrmResponseCallback;

public final class CrmRegistrationCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final EditProfileActivity activity;

    public final Map<String, ? extends Object> userData;

    public CrmRegistrationCallback(EditProfileActivity activity, Map<String, ? extends Object> userData) {
        super(1);
        this.activity = activity;
        this.userData = userData;
    }

    @Override
    public final Object invoke(Object passwordValue) {
        String password = (String) passwordValue;
        // A null password leaves the map without the nom_senha key. The key has to be added before
        // the map is serialised below, or it would not reach the request body. The caller's map is
        // modified in place.
        if (password != null) {
            Map map = this.userData;
            map.put("nom_senha", password);
        }
        EditProfileActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
        LoadingDialog loadingDialog = new LoadingDialog(activity, null, 1);
        AppDialogs.loadingDialog = loadingDialog;
        // The dialog is made non-cancelable while the request runs. Storing it in the shared
        // AppDialogs field lets other code reach and dismiss it.
        loadingDialog.setCancelable(false);
        // On a finishing activity the dialog is still created and stored, but it is not shown.
        if (!activity.isFinishing()) {
            LoadingDialog loadingDialog2 = AppDialogs.loadingDialog;
            if (loadingDialog2 != null) {
                loadingDialog2.show();
            }
        }
        Map<String, ? extends Object> user = this.userData;
        ProfileSaveCallback2 callback = new ProfileSaveCallback2(this.activity, password);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
        CRMModule module = ActivityRouter.instance.getModule();
        String baseURL;
        // Without a CRM module or base URL the prefix is empty, so the URL is just
        // "/PessoaRest/api/Pessoa/InserirPessoa/{tokenAutenticacao}".
        if (module == null || (baseURL = module.getBaseURL()) == null) {
            baseURL = "";
        }
        String url = kotlin.jvm.internal.Intrinsics.stringPlus(baseURL, "/PessoaRest/api/Pessoa/InserirPessoa/{tokenAutenticacao}");
        String body = new org.json.JSONObject(user).toString();
        CRMModule tokenModule = ActivityRouter.instance.getModule();
        // The module is read again for its token. A missing module passes a null token to
        // createRequest.
        RequestSender.send(DigitsUtil.createRequest(url, tokenModule != null ? tokenModule.getToken() : null, body),
                new CrmResponseCallback(callback));
        return kotlin.Unit.INSTANCE;
    }

}
