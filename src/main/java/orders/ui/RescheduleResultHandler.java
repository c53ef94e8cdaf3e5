/*
 * Handles the boolean result of a reschedule request. true reloads the order and then shows a long
 * success toast; false shows a long failure toast. In both cases the toast held in
 * AppUtils.currentToast is cancelled first, and the new toast is stored there so the next message
 * can replace it.
 */
package orders.ui;

import android.widget.Toast;

import com.caltanor.core.orders.activities.OrderDetailActivity;

import utils.AppUtils;

public final class RescheduleResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrderDetailActivity activity;

    @Override
    public final Object invoke(Object object) {
        Toast toast;
        // Unboxing a null result throws NullPointerException.
        if ((Boolean) object) {
            OrderDetailActivity activity = this.activity;
            int tag = OrderDetailActivity.J;
            // The reload is requested only on success, so a failed change leaves the screen
            // showing the old order data.
            activity.reloadOrder();
            OrderDetailActivity context = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            Toast previous = AppUtils.currentToast;
            if (previous != null) {
                previous.cancel();
            }
            AppUtils.currentToast = null;
            // Duration 1 is Toast.LENGTH_LONG.
            toast = Toast.makeText(context, "Pedido alterado com sucesso", 1);
            AppUtils.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        } else {
            OrderDetailActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
            Toast previous = AppUtils.currentToast;
            if (previous != null) {
                previous.cancel();
            }
            AppUtils.currentToast = null;
            toast = Toast.makeText(activity, "N\u00e3o foi possivel alterar o hor\u00e1rio do seu pedido.", 1);
            AppUtils.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public RescheduleResultHandler(OrderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }
}
