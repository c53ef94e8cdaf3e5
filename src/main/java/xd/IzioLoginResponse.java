/*
 * Reduces a login reply to a token or null, so the callback cannot tell a refusal apart from a
 * network failure or an unreadable body.
 */
package xd;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.RequestSender;
import kotlin.jvm.functions.Function1;

/**
 * Reads Izio's login with CPF and password: the callback gets the session token, or null when the
 * login was refused or failed.
 */
public final class IzioLoginResponse extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final Function1<? super String, ?> callback;

    public IzioLoginResponse(Function1<? super String, ?> callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object request, Object responseValue, Object resultValue) {
        Response response = (Response) responseValue;
        String token = null;
        if (RequestSender.errorOf(response, (Result) resultValue) == null) {
            try {
                // A body that is not a JSON object throws JSONException, which the catch turns
                // into null. An object without a token key also gives null, through optString's
                // fallback.
                token = new JSONObject(RequestSender.bodyOf(response)).optString("token", null);
            } catch (JSONException e) {
                token = null;
            }
        }
        callback.invoke(token);
        return kotlin.Unit.INSTANCE;
    }
}
