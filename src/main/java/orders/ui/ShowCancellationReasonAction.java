/*
 * Opens an input dialog using the cancellation_reason title and the cancellation_reason_hint hint.
 * The text the user enters goes to CancelReasonHandler, which checks that it is not empty before
 * sending the cancellation.
 */
package orders.ui;

import com.caltanor.core.orders.activities.OrderDetailActivity;

import dialogs.AppDialogs;

import caltanor.fgl.com.queiroz.R;

public final class ShowCancellationReasonAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final OrderDetailActivity activity;

    @Override
    public final Object invoke() {
        OrderDetailActivity activity = this.activity;
        int tag = OrderDetailActivity.J;
        AppDialogs.showInputDialog(activity, activity.getString(R.string.cancellation_reason), activity.getString(R.string.cancellation_reason_hint), null, new CancelReasonHandler(activity));
        return kotlin.Unit.INSTANCE;
    }

    public ShowCancellationReasonAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }
}
