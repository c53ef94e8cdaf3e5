/*
 * Handles the reply to e-mailing a product list. First it closes whatever dialog
 * AppDialogs.currentDialog holds, then it toasts either success, naming the addresses, or failure
 * with the error text.
 */
package app.callbacks;

import android.app.Dialog;

import com.caltanor.core.activities.ProductListDetailActivity;

import caltanor.fgl.com.queiroz.R;
import dialogs.AppDialogs;
import utils.AppUtils;

/**
 * The reply to sending a list by e-mail: closes the loading dialog and tells the outcome, the error
 * text in brackets.
 */
public final class ProductListSyncCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProductListDetailActivity activity;
    public final String emails;

    public ProductListSyncCallback(ProductListDetailActivity activity, String emails) {
        super(1);
        this.activity = activity;
        this.emails = emails;
    }

    @Override
    public final Object invoke(Object o1) {
        String error = (String) o1;
        // The dialog comes from one shared static slot, so this closes whichever dialog was stored
        // there last, and only if it is still showing.
        Dialog dialog = AppDialogs.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // emails fills the format argument of list_sent_by_email and is used only on success.
        String message = error == null
                ? activity.getString(R.string.list_sent_by_email, emails)
                : "Ocorreram erros ao enviar sua lista (" + error + ")";
        AppUtils.showToast(activity, message);
        return kotlin.Unit.INSTANCE;
    }
}
