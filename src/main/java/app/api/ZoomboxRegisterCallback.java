/*
 * Hands the whole response to a ZoomboxLoginResponse built around the callback. A registration
 * answer is read exactly as a login answer is, so the callback receives the customer or the error.
 */
package app.api;

import com.caltanor.core.model.crm.CustomerCRMZoombox;

import kotlin.jvm.functions.Function2;
import xd.ZoomboxLoginResponse;

/**
 * Reads the answer to a Zoombox registration: the callback gets the new customer, or the error
 * ("400" when Zoombox refuses the data). The answer has the shape of a login's.
 */
public final class ZoomboxRegisterCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final ZoomboxLoginResponse reader;

    public ZoomboxRegisterCallback(Function2<? super CustomerCRMZoombox, ? super String, ?> callback) {
        super(3);
        // The reader is built once, so every invoke reports to the same callback.
        this.reader = new ZoomboxLoginResponse(callback);
    }

    @Override
    public final Object invoke(Object request, Object response, Object result) {
        return reader.invoke(request, response, result);
    }
}
