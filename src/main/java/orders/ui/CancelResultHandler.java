/*
 * Reports the result of a cancellation request. true shows a confirmation alert and false an error
 * alert, each with a single OK button. If the activity is finishing, the method returns with no
 * alert and no logging. Otherwise the shown message is passed to AppDialogs.logShown, and any
 * exception from that call is printed and swallowed, so logging cannot break the callback.
 */
package orders.ui;

import dialogs.AppDialogs;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.orders.activities.OrderDetailActivity;

import listeners.DismissListener;

import caltanor.fgl.com.queiroz.R;

public final class CancelResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OrderDetailActivity activity;

    @Override
    public final Object invoke(Object object) {
        // Unboxing a null result would throw NullPointerException.
        boolean success = (Boolean) object;
        int trueValue = 1;
        OrderDetailActivity activity;
        String message;
        if (success) {
            activity = this.activity;
            String title = activity.getString(R.string.cancelamentoEnviado);
            message = this.activity.getString(R.string.textoCancelamentoEnviado);
            // This return comes before the builder is made, so no dialog window is attached to an
            // activity that is going away.
            if ((!activity.isFinishing() ? 0 : trueValue) != 0) {
                return kotlin.Unit.INSTANCE;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNeutralButton(R.string.ok, new DismissListener(null, 0));
            builder.create().show();
        } else {
            activity = this.activity;
            String title = activity.getString(R.string.error);
            message = this.activity.getString(R.string.cancelation_error_message);
            if ((!activity.isFinishing() ? 0 : trueValue) != 0) {
                return kotlin.Unit.INSTANCE;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNeutralButton(R.string.ok, new DismissListener(null, 0));
            builder.create().show();
        }
        // Logging runs after either branch, with the message of whichever alert was shown.
        try {
            AppDialogs.logShown(activity, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kotlin.Unit.INSTANCE;
    }

    public CancelResultHandler(OrderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }
}
