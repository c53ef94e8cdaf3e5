/*
 * Turns the raw reply of a login or registration into a callback of customer and error. Gson
 * parses the body only when RequestSender.errorOf finds no error. Success gives a customer with a
 * null error; failure gives null with errorOf's text, which is the only place a caller can tell
 * one refusal from another.
 */
package xd;

import com.caltanor.core.model.crm.CustomerCRMZoombox;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import app.network.RequestSender;
import helpers.GsonProvider;
import kotlin.jvm.functions.Function2;

/**
 * Reads a Zoombox login (or registration): the callback gets the customer, or the error, which
 * for a refusal is the HTTP status ("451" unknown customer, "400" wrong password or bad data).
 */
public final class ZoomboxLoginResponse extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final Function2<? super CustomerCRMZoombox, ? super String, ?> callback;

    public ZoomboxLoginResponse(Function2<? super CustomerCRMZoombox, ? super String, ?> callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object request, Object responseValue, Object resultValue) {
        Response response = (Response) responseValue;
        String error = RequestSender.errorOf(response, (Result) resultValue);
        CustomerCRMZoombox customer = error == null
                ? GsonProvider.gson().fromJson(RequestSender.bodyOf(response), CustomerCRMZoombox.class)
                : null;
        callback.invoke(customer, error);
        return kotlin.Unit.INSTANCE;
    }
}
