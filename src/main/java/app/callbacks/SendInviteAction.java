/*
 * Starts sending a list invite. It creates a non-cancelable loading dialog, stores it in
 * AppDialogs.loadingDialog and shows it if the activity is not finishing. It then sends the invite
 * for the activity's received list with the given message, and InviteResultHandler dismisses that
 * same dialog when the reply arrives.
 */
package app.callbacks;

import android.app.Activity;

import com.caltanor.core.activities.ProductListDetailActivity;
import com.caltanor.core.model.ProductList;

import api.ApiClient;
import app.impulse.ui.LoadingDialog;
import dialogs.AppDialogs;
import network.ApiService;

public final class SendInviteAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ProductListDetailActivity activity;

    public final String message;

    public SendInviteAction(ProductListDetailActivity activity, String message) {
        super(0);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // The dialog is stored in the shared field before the request is made, so the result
        // handler can find it and dismiss it.
        Activity context = activity;
        (AppDialogs.loadingDialog = new LoadingDialog(
                context,
                null,
                1
        )).setCancelable(false);
        if (!context.isFinishing()) {
            LoadingDialog loadingDialog = AppDialogs.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        ApiService apiService = ApiClient.Companion.getApiService();
        ProductList list = activity.receivedList;
        apiService.sendInvite(
                list.getId(),
                message,
                new InviteResultHandler(activity)
            );

        return kotlin.Unit.INSTANCE;
    }
}
