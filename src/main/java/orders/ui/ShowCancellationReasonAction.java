package orders.ui;

import com.caltanor.core.orders.activities.OrderDetailActivity;

import format.DateFormatter;

import caltanor.fgl.com.queiroz.R;

public final class ShowCancellationReasonAction extends cf.i_2 implements bf.a {
    public final OrderDetailActivity activity;

    @Override
    public final Object a() {
        OrderDetailActivity activity = this.activity;
        int tag = OrderDetailActivity.J;
        // Asks for a free-text reason. CancelReasonHandler rejects empty input and sends anything
        // else through cancelOrder.
        DateFormatter.Companion.showInputDialog(activity, activity.getString(R.string.cancellation_reason), activity.getString(R.string.cancellation_reason_hint), null, new CancelReasonHandler(activity));
        return re.j.a;
    }

    public ShowCancellationReasonAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }
}
