/*
 * Reduces the reply of a loyalty lookup to one boolean, which is true only when
 * RequestSender.errorOf returns null. Any failure, whether a refusal or a lost connection,
 * therefore reads as not a member, and the body is never read.
 */
package xd;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import app.network.RequestSender;
import kotlin.jvm.functions.Function1;

/**
 * Reads Mercafacil's loyalty lookup: the callback gets whether the CPF belongs to a club member.
 */
public final class MercafacilLoginResponse extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final Function1<? super Boolean, ?> callback;

    public MercafacilLoginResponse(Function1<? super Boolean, ?> callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object request, Object responseValue, Object resultValue) {
        callback.invoke(RequestSender.errorOf((Response) responseValue, (Result) resultValue) == null);
        return kotlin.Unit.INSTANCE;
    }
}
