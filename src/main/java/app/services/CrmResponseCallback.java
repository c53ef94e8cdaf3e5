/*
 * Acts as a three-argument Fuel-style handler that reduces any finished request to
 * RequestSender.errorOf's error text and passes only that on.
 */
package app.services;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import app.network.RequestSender;
import kotlin.jvm.functions.Function1;

/**
 * Reads the answer to a save (a CRM customer, a card in the vault): the callback gets the error
 * text, null on success.
 */
public class CrmResponseCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final Function1<? super String, ?> callback;

    public CrmResponseCallback(Function1<? super String, ?> callback) {
        // 3 is the arity Kotlin's Lambda reports for this function.
        super(3);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object request, Object response, Object result) {
        // The request is not read; response and result must be Fuel types or the casts throw.
        callback.invoke(RequestSender.errorOf((Response) response, (Result) result));
        return kotlin.Unit.INSTANCE;
    }
}
