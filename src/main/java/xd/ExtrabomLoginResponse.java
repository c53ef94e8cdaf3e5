/*
 * Handles a login reply and then chains a second request. On failure the callback gets false and
 * nothing more is sent. On success the token from the body authorises a customer lookup whose
 * address is built from the login request's own URL, and the callback gets true only when that
 * lookup has no error. Either way the callback runs once, now or when the second reply arrives.
 */
package xd;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.google.gson.JsonParser;

import app.network.DigitsUtil;
import app.network.RequestSender;
import kotlin.jvm.functions.Function1;

/**
 * Reads Extrabom's login and, with the session token it gives, asks Extrabom for the customer of
 * the CPF: the callback gets whether that customer exists (false as well when the login fails).
 */
public final class ExtrabomLoginResponse extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final Function1<? super Boolean, ?> callback;
    public final String cpf;

    public ExtrabomLoginResponse(Function1<? super Boolean, ?> callback, String cpf) {
        super(3);
        this.callback = callback;
        this.cpf = cpf;
    }

    @Override
    public final Object invoke(Object requestValue, Object responseValue, Object resultValue) {
        Response response = (Response) responseValue;
        if (RequestSender.errorOf(response, (Result) resultValue) != null) {
            callback.invoke(false);
            return kotlin.Unit.INSTANCE;
        }
        String token = JsonParser.parseString(RequestSender.bodyOf(response)).getAsJsonObject().get("token").getAsString();
        // The customer lookup sits beside the login address.
        String loginUrl = ((Request) requestValue).getUrl().toString();
        // Everything before the last "/login" is kept, so a login address ending in /api/login
        // gives /api/customers/ followed by the CPF as DigitsUtil.onlyDigits returns it.
        String url = loginUrl.substring(0, loginUrl.lastIndexOf("/login")) + "/customers/" + DigitsUtil.onlyDigits(cpf);
        RequestSender.exchange(DigitsUtil.buildAuthRequestWithToken(url, token, null, null, 0),
                (request, lookup, result) -> callback.invoke(RequestSender.errorOf(lookup, result) == null));
        return kotlin.Unit.INSTANCE;
    }
}
