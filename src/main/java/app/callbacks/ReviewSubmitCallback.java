/*
 * Completes a review submission on the market menu. Any app dialog still showing is closed. On
 * success, a ReviewSubmitDialog opens with the returned review and the order code, order id and
 * customer id given at construction. On error, a long toast reports the message and replaces any
 * toast still on screen.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.caltanor.core.activities.MarketMenuActivity;
import com.caltanor.core.model.customreviews.CustomReview;

import app.impulse.ui.ReviewSubmitDialog;
import dialogs.AppDialogs;
import utils.AppUtils;

public final class ReviewSubmitCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final MarketMenuActivity activity;
    public final String orderCode;
    public final int orderId;
    public final int customerId;

    public ReviewSubmitCallback(MarketMenuActivity activity, String str, int i, int i2) {
        super(2);
        this.activity = activity;
        this.orderCode = str;
        this.orderId = i;
        this.customerId = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CustomReview result = (CustomReview) p1;
        String errorMessage = (String) p2;

        Dialog dialog = AppDialogs.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog current = AppDialogs.currentDialog;
            if (current != null) {
                current.dismiss();
            }
        }

        if (errorMessage == null) {
            // A null review with no error still opens the dialog.
            new ReviewSubmitDialog(this.activity, result, this.orderCode, this.orderId, this.customerId, null).show();
        } else {
            // Example: error "500" gives "Ocorreram erros ao avaliar seu pedido (500)".
            String message = "Ocorreram erros ao avaliar seu pedido (" + errorMessage + ')';
            Toast currentToast = AppUtils.currentToast;
            if (currentToast != null) {
                currentToast.cancel();
            }
            AppUtils.currentToast = null;
            // The toast uses the activity as context and LENGTH_LONG, unlike the short
            // application-context toasts in the other callbacks.
            Toast toast = Toast.makeText(this.activity, message, Toast.LENGTH_LONG);
            AppUtils.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
