/*
 * Reports the outcome of saving the cart as a list. A null argument means success and shows the
 * saved_list message, while any other string is treated as an error and shown inside a fixed
 * message; both use a long toast through the shared AppUtils.currentToast slot.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.caltanor.core.activities.CartActivity;

import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

public final class SaveCartResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CartActivity activity;

    public SaveCartResultHandler(CartActivity cartActivity) {
        super(1);
        this.activity = cartActivity;
    }

    @Override
    public Object invoke(Object obj) {
        String it = (String) obj;
        if (it == null) {
            CartActivity activity = this.activity;
            Context context = activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            // Cancelling the stored toast first keeps only the newest message on screen.
            Toast toast = AppUtils.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            AppUtils.currentToast = null;
            String string = context.getString(R.string.saved_list);
            Toast makeText = Toast.makeText(context, string, 1);
            AppUtils.currentToast = makeText;
            if (makeText != null) {
                makeText.show();
            }
        } else {
            CartActivity activity2 = this.activity;
            // The error text is wrapped in parentheses, e.g. timeout becomes "Ocorreram erros ao
            // salvar sua lista (timeout)".
            String message = "Ocorreram erros ao salvar sua lista (" + it + ')';
            Context context2 = activity2;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context2, "context");
            Toast toast2 = AppUtils.currentToast;
            if (toast2 != null) {
                toast2.cancel();
            }
            AppUtils.currentToast = null;
            Toast makeText2 = Toast.makeText(context2, message, 1);
            AppUtils.currentToast = makeText2;
            if (makeText2 != null) {
                makeText2.show();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
