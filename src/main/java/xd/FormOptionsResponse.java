/*
 * Passes the raw reply body on as text and leaves parsing to the caller. On success the callback
 * gets the body with a null error; on failure it gets a null body with the error text, and never
 * both at once.
 */
package xd;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import app.network.RequestSender;
import kotlin.jvm.functions.Function2;

/**
 * Reads the Zoombox registration form options: the callback gets them as the JSON text the
 * registration screen parses, or the error.
 */
public final class FormOptionsResponse extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final Function2<? super String, ? super String, ?> callback;

    public FormOptionsResponse(Function2<? super String, ? super String, ?> callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object request, Object responseValue, Object resultValue) {
        Response response = (Response) responseValue;
        String error = RequestSender.errorOf(response, (Result) resultValue);
        callback.invoke(error == null ? RequestSender.bodyOf(response) : null, error);
        return kotlin.Unit.INSTANCE;
    }
}
