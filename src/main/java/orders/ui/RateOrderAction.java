/*
 * A one-argument Kotlin function object that passes the order to OrdersActivity.rateOrder and
 * returns Unit. The argument is cast to Order, so any other object throws ClassCastException.
 */
package orders.ui;

import com.caltanor.core.orders.activities.OrdersActivity;
import com.caltanor.core.orders.model.Order;

/**
 * The rate button of an order in the orders list.
 */
public final class RateOrderAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrdersActivity activity;

    public RateOrderAction(OrdersActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object order) {
        activity.rateOrder((Order) order);
        return kotlin.Unit.INSTANCE;
    }
}
