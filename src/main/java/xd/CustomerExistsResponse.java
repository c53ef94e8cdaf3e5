/*
 * Turns the raw reply of a customer lookup into a callback of customer and error.
 * RequestSender.errorOf decides whether the reply succeeded. On success Gson parses the body into
 * the customer type and the error is null.
 */
package xd;

import com.caltanor.core.model.crm.IzioCRMCustomer;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import app.network.RequestSender;
import helpers.GsonProvider;
import kotlin.jvm.functions.Function2;

/**
 * Reads Izio's answer to "does this CPF have an account": the callback gets the customer, or null
 * when Izio knows none (404), and the error of any other failure.
 */
public final class CustomerExistsResponse extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final Function2<? super IzioCRMCustomer, ? super String, ?> callback;

    public CustomerExistsResponse(Function2<? super IzioCRMCustomer, ? super String, ?> callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object request, Object responseValue, Object resultValue) {
        // A 404 is passed on as null and null, so it reads as no such customer rather than as a
        // failure. Any other error, such as a 500, comes as null with the error text.
        Response response = (Response) responseValue;
        String error = RequestSender.errorOf(response, (Result) resultValue);
        if (error == null) {
            callback.invoke(GsonProvider.gson().fromJson(RequestSender.bodyOf(response), IzioCRMCustomer.class), null);
        } else {
            callback.invoke(null, response.getStatusCode() == 404 ? null : error);
        }
        return kotlin.Unit.INSTANCE;
    }
}
