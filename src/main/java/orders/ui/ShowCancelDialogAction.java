/*
 * Opens a RescheduleDialog for the activity's current order. The dialog is given
 * RequestRescheduleAction, so a time picked in the dialog starts the reschedule request and its
 * loading dialog.
 */
package orders.ui;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.model.Order;

import dialogs.RescheduleDialog;

import java.util.Objects;

import viewmodels.OrderDetailModel;

public final class ShowCancelDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final OrderDetailActivity activity;

    @Override
    public final Object invoke() {
        OrderDetailActivity activity = this.activity;
        int tag = OrderDetailActivity.J;
        Objects.requireNonNull(activity);
        OrderDetailModel model = activity.model;
        if (model == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        Order order = model.order;
        // The model must be set and must hold an order. Otherwise
        // UninitializedPropertyAccessException or NullPointerException is thrown before any dialog
        // appears.
        kotlin.jvm.internal.Intrinsics.checkNotNull(order);
        RequestRescheduleAction rescheduleAction = new RequestRescheduleAction(activity);
        new RescheduleDialog(activity, order, rescheduleAction).show();
        return kotlin.Unit.INSTANCE;
    }

    public ShowCancelDialogAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }
}
