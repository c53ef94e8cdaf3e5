/*
 * Receives the text typed into the cancellation-reason dialog. A non-empty reason sends a
 * cancelOrder request with the current order's id, the reason, and the digits of the stored main
 * phone number; CancelResultHandler then reports the outcome. An empty reason sends nothing and
 * only shows a toast asking for a reason.
 */
package orders.ui;

import android.widget.Toast;

import api.ApiClient;

import application.App;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.model.Order;

import utils.AppUtils;

import network.ApiService;

import app.network.DigitsUtil;

import viewmodels.OrderDetailModel;

public final class CancelReasonHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrderDetailActivity activity;

    @Override
    public final Object invoke(Object object) {
        String reason = (String) object;
        // A null input is treated as an empty string, so it takes the toast branch.
        if (reason == null) {
            reason = "";
        }
        int length = reason.length();
        int defaultId = 0;
        if ((length > 0 ? 1 : 0) != 0) {
            OrderDetailActivity activity = this.activity;
            OrderDetailModel model = activity.model;
            // model is set later than construction; reading it before it is set throws
            // UninitializedPropertyAccessException.
            if (model == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            CancelResultHandler handler = new CancelResultHandler(activity);
            String phoneNumber = DigitsUtil.onlyDigits(App.ContextProvider.getPreferences().getString("MAIN_PHONE_NUMBER"));
            ApiService api = ApiClient.ReminderServiceLocator.getService();
            Order order = model.order;
            // If the model has no order loaded, id 0 is sent.
            api.cancelOrder(order != null ? order.getId() : defaultId, reason, phoneNumber, handler);
        } else {
            OrderDetailActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
            // The toast held in AppUtils.currentToast is cancelled and replaced, so a new message
            // does not queue behind an earlier one. The duration 1 is Toast.LENGTH_LONG.
            Toast previous = AppUtils.currentToast;
            if (previous != null) {
                previous.cancel();
            }
            AppUtils.currentToast = null;
            Toast toast = Toast.makeText(activity, "Por favor, digite um motivo de cancelamento.", 1);
            AppUtils.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public CancelReasonHandler(OrderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }
}
