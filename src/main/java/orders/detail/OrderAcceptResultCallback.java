package orders.detail;

import kotlin.jvm.functions.Function0;

import viewmodels.ResponseCallback;

/** {@link ResponseCallback} under the name the charge-change buttons use. */
public final class OrderAcceptResultCallback extends ResponseCallback {
    public OrderAcceptResultCallback(Function0 action) {
        super(action);
    }
}
