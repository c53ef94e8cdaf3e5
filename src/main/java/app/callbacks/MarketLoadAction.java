/*
 * Starts a load for MarketMenuActivity: it shows a non-cancellable loading dialog, stores it as
 * the shared AppDialogs dialog, and calls the API with a ReviewSubmitCallback that carries the key
 * and page settings.
 */
package app.callbacks;

import android.app.Activity;

import com.caltanor.core.activities.MarketMenuActivity;

import api.ApiClient;
import app.impulse.ui.LoadingDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import dialogs.AppDialogs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import network.ApiService;

public final class MarketLoadAction extends Lambda implements Function0 {
    public final MarketMenuActivity $activity;
    public final String $key;
    public final int $pageNumber;
    public final int $pageSize;

    public MarketLoadAction(MarketMenuActivity marketMenuActivity, String str, int i, int i2) {
        super(0);
        this.$activity = marketMenuActivity;
        this.$key = str;
        this.$pageNumber = i;
        this.$pageSize = i2;
    }

    @Override // bf.Function0
    public final Object invoke() {
        Activity context = this.$activity;
        Intrinsics.checkNotNullParameter(context, "context");
        (AppDialogs.currentDialog = new LoadingDialog(context, null, 1)).setCancelable(false);
        // The dialog is created and stored in every case, but shown only while the activity is not
        // finishing.
        if (!context.isFinishing()) {
            LoadingDialog currentDialog = AppDialogs.currentDialog;
            if (currentDialog != null) {
                currentDialog.show();
            }
        }
        ApiService apiService = ApiClient.INSTANCE.getApiService();
        String key = this.$key;
        // The dialog is left showing here; this method does not close it, and the same key value
        // goes both to the API call and to the callback.
        apiService.getCustomReview(key, new ReviewSubmitCallback(this.$activity, key, this.$pageNumber, this.$pageSize));
        return Unit.INSTANCE;
    }
}
