/*
 * Completes the invite flow started by SendInviteAction. It closes the shared loading dialog, then
 * on success refreshes the list screen and shows a confirmation toast, and on error shows a toast
 * that includes the error text.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.caltanor.core.activities.ProductListDetailActivity;

import dialogs.AppDialogs;
import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

public final class InviteResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final ProductListDetailActivity activity;

    public InviteResultHandler(ProductListDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1) {
        String exception = (String) o1;
        // The dialog is dismissed first in both outcomes; a dialog that is absent or already
        // hidden is left alone.
        Dialog loadingDialog = AppDialogs.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Dialog shownDialog = AppDialogs.loadingDialog;
            if (shownDialog != null) {
                shownDialog.dismiss();
            }
        }
        // A null error string means the invite was sent.
        if (exception == null) {
            activity.refreshUi();
            Context applicationContext = activity.getApplicationContext();
            // The tracked toast is cancelled and the new one is stored, so only one app toast
            // shows at a time.
            Toast previousToast = AppUtils.currentToast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            AppUtils.currentToast = null;
            Toast toast = Toast.makeText(applicationContext,
                    applicationContext.getString(R.string.conviteEnviado), Toast.LENGTH_SHORT);
            AppUtils.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        } else {
            Context applicationContext = activity.getApplicationContext();
            // Example: an error of "timeout" yields "Ocorreram erros ao enviar o convite
            // (timeout)".
            String msg = "Ocorreram erros ao enviar o convite ("
                + exception
                + ")";

            Toast previousToast = AppUtils.currentToast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            AppUtils.currentToast = null;
            Toast toast = Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT);
            AppUtils.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
