/*
 * Runs when the user picks a new OperatingTime for an order. It first shows a loading dialog that
 * cannot be cancelled, then calls changeOrderTime with the current order's id and the chosen time.
 * RescheduleCallback receives the model, the time and a RescheduleResultHandler, which reports the
 * outcome.
 */
package orders.ui;

import api.ApiClient;

import com.caltanor.core.model.OperatingTime;
import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.model.Order;

import dialogs.AppDialogs;

import app.impulse.ui.LoadingDialog;

import java.util.Objects;

import network.ApiService;

import viewmodels.OrderDetailModel;
import viewmodels.RescheduleCallback;

public final class RequestRescheduleAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrderDetailActivity activity;

    @Override
    public final Object invoke(Object object) {
        OperatingTime it = (OperatingTime) object;
        // A null time throws NullPointerException before any dialog or request is made.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        OrderDetailActivity activity = this.activity;
        int tag = OrderDetailActivity.J;
        Objects.requireNonNull(activity);
        // The new dialog is stored in the static AppDialogs.loadingDialog, replacing any earlier
        // reference, so code elsewhere can reach it through that field.
        LoadingDialog loadingDialog = AppDialogs.loadingDialog = new LoadingDialog(activity, null, 1);
        int defaultId = 0;
        // Back presses and outside touches cannot close the dialog while the request runs.
        loadingDialog.setCancelable(false);
        // The dialog is shown only if the activity is not finishing, but the request is sent
        // either way.
        if (!activity.isFinishing()) {
            LoadingDialog dialog = AppDialogs.loadingDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
        OrderDetailModel model = activity.model;
        if (model == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        RescheduleResultHandler handler = new RescheduleResultHandler(activity);
        ApiService api = ApiClient.ReminderServiceLocator.getService();
        Order order = model.order;
        // If no order is loaded, id 0 is sent.
        api.changeOrderTime(order != null ? order.getId() : defaultId, it, new RescheduleCallback(model, it, handler));
        return kotlin.Unit.INSTANCE;
    }

    public RequestRescheduleAction(OrderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }
}
