/*
 * Reports the outcome of saving a list in a long toast: the saved_list string on success or, on
 * error, a message that includes the error text.
 */
package app.callbacks;

import android.widget.Toast;

import com.caltanor.core.activities.CartActivity;

import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

public final class SaveListResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final CartActivity activity;

    public SaveListResultHandler(CartActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1) {
        String exception = (String) o1;
        CartActivity context;
        String message;
        // A null error means success; an error of "404", for example, gives "Ocorreram erros ao
        // salvar sua lista (404)".
        if (exception == null) {
            context = activity;
            message = context
                .getString(R.string.saved_list);
        } else {
            context = activity;
            message =
                "Ocorreram erros ao salvar sua lista ("
                + exception
                + ")";
        }

        // The previous tracked toast is cancelled, so the new message replaces it at once.
        Toast previousToast = AppUtils.currentToast;
        if (previousToast != null) {
            previousToast.cancel();
        }
        AppUtils.currentToast = null;
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        AppUtils.currentToast = toast;
        if (toast != null) {
            toast.show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
