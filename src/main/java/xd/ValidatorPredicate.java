/*
 * Builds requests for a club service from the session's current CRM module and sends them all
 * through one shared reply handler. url and token read ActivityRouter's module on every call, so a
 * module that changes during the session is used from the next request on. Both validate and the
 * nested SmsService end in send, which gives the callback either a parsed customer with a null
 * error or null with the error text.
 */
package xd;

import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.CustomerCRMPropz;
import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.network.DigitsUtil;
import app.network.RequestSender;
import app.session.ActivityRouter;
import helpers.GsonProvider;
import kotlin.jvm.functions.Function2;

/**
 * Propz's club API, at the address and with the token of the brand's CRM module. Callbacks get
 * the customer and the error text (null on success).
 */
public final class ValidatorPredicate {
    public static final ValidatorPredicate INSTANCE = new ValidatorPredicate();

    private ValidatorPredicate() {
    }

    /**
     * Without a phone, looks the CPF up (an unknown CPF comes back as not registered); with a
     * phone, signs the customer up with it, which also logs them in.
     */
    public final void validate(String cpf, String phone, Function2<? super CustomerCRMPropz, ? super String, ?> callback) {
        // A null phone gives a GET of /customers/ followed by the CPF as given. Any other phone
        // gives a POST to /customers with the CPF and the phone in the body.
        Request request;
        if (phone == null) {
            request = DigitsUtil.request(url("/customers/" + cpf), Method.GET, null, token(), null, null);
        } else {
            request = DigitsUtil.request(url("/customers"), Method.POST, body(cpf, phone), token(), null, null);
        }
        send(request, callback);
    }

    static String url(String path) {
        CRMModule module = ActivityRouter.INSTANCE.getCurrentModule();
        // With no module, or a module that has no base URL, the path is returned on its own, so
        // /customers stays /customers.
        String base = module != null ? module.getBaseURL() : null;
        return (base == null ? "" : base) + path;
    }

    static String token() {
        CRMModule module = ActivityRouter.INSTANCE.getCurrentModule();
        // Null when no module is current.
        return module != null ? module.getToken() : null;
    }

    static String body(String cpf, String phone) {
        // A HashMap does not fix key order in the JSON text; JSONObject quotes and escapes both
        // values.
        Map<String, String> body = new HashMap<>();
        body.put("cpf", cpf);
        body.put("phone", phone);
        return new JSONObject(body).toString();
    }

    static void send(Request request, Function2<? super CustomerCRMPropz, ? super String, ?> callback) {
        RequestSender.exchange(request, (req, response, result) -> {
            String error = RequestSender.errorOf(response, result);
            // Gson reads the body only when errorOf found no error, so a failed request never
            // reaches the parser.
            CustomerCRMPropz customer = error == null
                    ? GsonProvider.gson().fromJson(RequestSender.bodyOf(response), CustomerCRMPropz.class)
                    : null;
            // The callback's return value becomes the return value of the reply handler.
            return callback.invoke(customer, error);
        });
    }

    /** Propz's text messages. */
    public static final class SmsService {
        private SmsService() {
        }

        /** Sends the customer their club access by SMS; the callback gets that customer. */
        public static void sendSms(String cpf, String phone, Function2<? super CustomerCRMPropz, ? super String, ?> callback) {
            // Reuses the outer class's url, token, body and send, so an SMS request carries the
            // same CPF-and-phone body as a sign-up and yields the customer the same way.
            send(DigitsUtil.request(url("/sms"), Method.POST, body(cpf, phone), token(), null, null), callback);
        }
    }
}
