/*
 * Replaces the order finalization screen's items with a freshly loaded list and redraws them. This
 * happens only when the load reported no error and returned a list; otherwise the current items
 * stay.
 */
package app.callbacks;

import com.caltanor.core.activities.OrderFinalizationActivity;

import java.util.List;

public final class OrderItemsUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final OrderFinalizationActivity activity;

    public OrderItemsUpdater(OrderFinalizationActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object itemsValue, Object errorValue) {
        List items = (List) itemsValue;
        String error = (String) errorValue;
        if (error == null && items != null) {
            // Clearing and refilling keeps the same list object, so anything holding a reference
            // to orderItems sees the new contents.
            this.activity.orderItems.clear();
            this.activity.orderItems.addAll(items);
            this.activity.refreshOrderItems();
        }
        return kotlin.Unit.INSTANCE;
    }

}
