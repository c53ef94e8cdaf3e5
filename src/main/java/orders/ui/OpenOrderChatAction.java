/*
 * A one-argument Kotlin function object that passes the order to OrdersActivity.openChat and
 * returns Unit. The argument is cast to Order, so any other object throws ClassCastException.
 */
package orders.ui;

import com.caltanor.core.orders.activities.OrdersActivity;
import com.caltanor.core.orders.model.Order;

/**
 * The chat button of an order in the orders list.
 */
public final class OpenOrderChatAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrdersActivity activity;

    public OpenOrderChatAction(OrdersActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object order) {
        activity.openChat((Order) order);
        return kotlin.Unit.INSTANCE;
    }
}
