package orders.ui;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.model.Order;

import dialogs.RescheduleDialog;

import java.util.Objects;

import viewmodels.OrderDetailModel;

public final class ShowCancelDialogAction extends cf.i_2 implements bf.a {
    public final OrderDetailActivity activity;

    @Override
    public final Object a() {
        OrderDetailActivity activity = this.activity;
        int tag = OrderDetailActivity.J;
        Objects.requireNonNull(activity);
        OrderDetailModel model = activity.model;
        // A null model always ends in an exception before the dialog opens.
        if (model == null) {
            n8.e_2.J("model");
            throw null;
        }
        Order order = model.order;
        n8.e_2.k(order);
        RequestRescheduleAction rescheduleAction = new RequestRescheduleAction(activity);
        // Choosing a new time in the dialog goes to RequestRescheduleAction for this activity.
        new RescheduleDialog(activity, order, rescheduleAction).show();
        return re.j.a;
    }

    public ShowCancelDialogAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }
}
