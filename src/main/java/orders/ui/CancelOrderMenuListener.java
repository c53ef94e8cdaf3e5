/*
 * Handles a popup menu click on the order detail screen by opening an options dialog. The dialog
 * gets the cancel prompt text, two option labels, and two callbacks: ShowCancelDialogAction, which
 * leads to rescheduling, and ShowCancellationReasonAction, which asks for a reason to cancel.
 */
package orders.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.caltanor.core.orders.activities.OrderDetailActivity;

import dialogs.AppDialogs;

import caltanor.fgl.com.queiroz.R;

public final class CancelOrderMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final OrderDetailActivity activity;

    public CancelOrderMenuListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        OrderDetailActivity activity = this.activity;
        int value = OrderDetailActivity.J;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        AppDialogs.showOptionsDialog(activity, null, activity.getString(R.string.cancel_order_dialog_text), activity.getString(R.string.change_delivery_time), activity.getString(R.string.cancel_order), new ShowCancelDialogAction(activity), new ShowCancellationReasonAction(activity));
        // Returning true tells the popup menu that the click was handled.
        return true;
    }
}
