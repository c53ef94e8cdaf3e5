/*
 * Handles a Fuel response. RequestSender.errorOf gives the transport error, and the body is parsed
 * as JSON only when there is none. The callback is invoked once per response, with either an
 * address and a null error or a null address and an error string.
 */
package app.api;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.RequestSender;
import kotlin.jvm.functions.Function2;

/**
 * Reads a postcode lookup: the callback gets the address found (keys "logradouro", "bairro",
 * "localidade", "uf"...), or null and the error; an unknown postcode is the error "not_found".
 */
public final class AddressRequestCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final Function2<? super JSONObject, ? super String, ?> callback;

    public AddressRequestCallback(Function2<? super JSONObject, ? super String, ?> callback) {
        // The arity 3 given to Lambda matches invoke's three parameters: request, response and
        // result.
        super(3);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object request, Object responseValue, Object resultValue) {
        Response response = (Response) responseValue;
        String error = RequestSender.errorOf(response, (Result) resultValue);
        JSONObject address = null;
        // A transport error skips parsing, so the callback gets a null address with that error.
        if (error == null) {
            try {
                address = new JSONObject(RequestSender.bodyOf(response));
                // The lookup answers an unknown postcode with {"erro": true}.
                if (address.optBoolean("erro")) {
                    address = null;
                    error = "not_found";
                }
            } catch (JSONException e) {
                // A body that is not a JSON object gives the parser's message as the error, and
                // the address stays null.
                error = e.getMessage();
            }
        }
        callback.invoke(address, error);
        return kotlin.Unit.INSTANCE;
    }
}
