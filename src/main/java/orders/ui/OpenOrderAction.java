/*
 * A one-argument Kotlin function object that passes the tapped order to OrdersActivity.openOrder
 * and returns Unit. The argument is cast to Order, so anything else throws ClassCastException.
 */
package orders.ui;

import com.caltanor.core.orders.activities.OrdersActivity;
import com.caltanor.core.orders.model.Order;

/**
 * A tap on an order in the orders list.
 */
public final class OpenOrderAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrdersActivity activity;

    public OpenOrderAction(OrdersActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object order) {
        activity.openOrder((Order) order);
        return kotlin.Unit.INSTANCE;
    }
}
