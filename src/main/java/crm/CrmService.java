/*
 * Sends the customer-update request to the CRM module the router currently holds. A single shared
 * instance lives in client, and the response goes to CrmResponseCallback.
 */
package crm;

import com.caltanor.core.model.crm.CRMModule;

import org.json.JSONObject;

import java.util.Map;

import app.network.DigitsUtil;
import app.network.RequestSender;
import app.services.CrmResponseCallback;
import app.session.ActivityRouter;
import kotlin.jvm.functions.Function1;

/**
 * Izio's customer API, at the address and with the token of the brand's CRM module.
 */
public final class CrmService {
    public static final CrmService client = new CrmService();

    private CrmService() {
    }

    /**
     * Saves the data of the customer whose "cod_pessoa" the params carry (the same fields as a
     * registration); the callback gets the error text, null on success.
     */
    public final void register(Map<String, ?> params, Function1<? super String, ?> callback) {
        CRMModule module = ActivityRouter.INSTANCE.getCurrentModule();
        // With no current module, or one without a base URL, the address is just the path and the
        // token passed on is null.
        String baseUrl = module != null && module.getBaseURL() != null ? module.getBaseURL() : "";
        String url = baseUrl + "/PessoaRest/api/Pessoa/AlterarPessoa/{tokenAutenticacao}";
        // The params map becomes the JSON body as given; its keys and values are not checked here.
        RequestSender.send(DigitsUtil.createRequest(url, module != null ? module.getToken() : null, new JSONObject(params).toString()),
                new CrmResponseCallback(callback));
    }
}
