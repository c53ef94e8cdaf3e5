package orders.detail;

import kotlin.jvm.functions.Function0;

import viewmodels.ResponseCallback;

/** {@link ResponseCallback} under the name the charge-change buttons use. */
public final class OrderDenyCallback extends ResponseCallback {
    public OrderDenyCallback(Function0 action) {
        super(action);
    }
}
