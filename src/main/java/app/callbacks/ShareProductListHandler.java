/*
 * Sends the open product list to the email addresses the user entered. It trims the input, takes
 * the digits of the main phone number from preferences, shows a non-cancelable loading dialog and
 * calls sendProductList, whose ProductListSyncCallback receives the same trimmed address string.
 */
package app.callbacks;

import com.caltanor.core.activities.ProductListDetailActivity;
import com.caltanor.core.model.ProductList;

import dialogs.AppDialogs;
import api.ApiClient;
import network.ApiService;
import app.network.DigitsUtil;
import app.impulse.ui.LoadingDialog;

public final class ShareProductListHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProductListDetailActivity activity;

    public ShareProductListHandler(ProductListDetailActivity productListDetailActivity) {
        super(1);
        this.activity = productListDetailActivity;
    }

    @Override
    public Object invoke(Object obj) {
        String emails = (String) obj;
        ProductListDetailActivity activity = this.activity;
        String trim = emails == null ? null : kotlin.text.StringsKt.trim(emails).toString();
        if (trim == null) {
            trim = "";
        }
        String onlyDigits = DigitsUtil.onlyDigits(activity.preferences.getString("MAIN_PHONE_NUMBER"));
        LoadingDialog loadingDialog = new LoadingDialog(activity, null, 1);
        AppDialogs.currentDialog = loadingDialog;
        loadingDialog.setCancelable(false);
        if (!activity.isFinishing()) {
            LoadingDialog currentDialog = AppDialogs.currentDialog;
            if (currentDialog != null) {
                currentDialog.show();
            }
        }
        ApiService service = ApiClient.ReminderServiceLocator.getService();
        ProductList productList = activity.receivedList;
        // receivedList must be set by now; if it is null, no request is sent and
        // UninitializedPropertyAccessException is thrown.
        if (productList != null) {
            service.sendProductList(productList.getId(), onlyDigits, trim, new ProductListSyncCallback(activity, trim));
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("receivedList");
        throw null;
    }
}
