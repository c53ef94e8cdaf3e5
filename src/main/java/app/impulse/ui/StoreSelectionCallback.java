/*
 * Receives the brand's stores or an error, and first dismisses the global loading dialog if it is
 * showing. It then fills the StoreSelectionDialog's builder with one item per store name and shows
 * it. Picking the current store only closes. Picking another resets the cart, the editing order,
 * the category cache and the delivery method, makes that store current and restarts the task at
 * ProductsActivity.
 */
package app.impulse.ui;

import android.app.Activity;
import android.content.Intent;

import com.caltanor.core.model.Market;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.List;
import java.util.Objects;

import app.cart.CartManager;
import app.session.ActivityRouter;
import caltanor.fgl.com.queiroz.R;
import common.CategoryCache;
import dialogs.AppDialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import utils.AppUtils;

/**
 * The brand's stores, answered to StoreSelectionDialog: lists them, and a store other than the
 * current one becomes current with an empty cart and the store opens afresh.
 */
public final class StoreSelectionCallback implements Function2<List<Market>, String, Unit> {
    public final StoreSelectionDialog dialog;

    public StoreSelectionCallback(StoreSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(List<Market> markets, String error) {
        LoadingDialog loading = AppDialogs.currentDialog;
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // The dialog's context must be an Activity or this cast throws.
        Activity activity = (Activity) dialog.context;
        // An empty list is not treated as an error: it shows a chooser with no items.
        if (markets == null) {
            AppUtils.showToast(activity, activity.getString(R.string.stores_load_error, error));
            return Unit.INSTANCE;
        }
        CharSequence[] names = new CharSequence[markets.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = markets.get(i).getName();
        }
        dialog.builder.setTitle(R.string.choose_store).setItems(names, (list, which) -> {
            dialog.dismiss();
            Market chosen = markets.get(which);
            Market current = ActivityRouter.currentMarket();
            // Stores are compared by id with Objects.equals, so two null ids count as the same
            // store.
            if (current != null && Objects.equals(current.getId(), chosen.getId())) {
                return;
            }
            // Items of one store are not kept under another.
            CartManager.getInstance().clear();
            CartManager.updateEditingOrder(null);
            CategoryCache.clear();
            CurrentOrder.Companion.getInstance().setDeliveryMethod(null);
            ActivityRouter.updateCurrentMarket(chosen);
            // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so no screen
            // from the previous store stays on the back stack.
            Intent intent = new Intent(activity, ProductsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }).show();
        return Unit.INSTANCE;
    }
}
