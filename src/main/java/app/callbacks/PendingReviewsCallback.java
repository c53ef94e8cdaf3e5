/*
 * Handles the result of a pending-review check on the market menu. Only the second argument is
 * tested. When it equals "done", the last order's market id, order id, customer id and order
 * number are read from preferences, and a ReviewDialog opens with a MarketLoadAction built from
 * them. Any other value shows a short toast saying no reviews are pending.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.caltanor.core.activities.MarketMenuActivity;
import com.caltanor.core.enums.AntifraudStatus;

import java.util.Objects;

import app.impulse.ui.ReviewDialog;
import application.App;
import utils.AppUtils;

public final class PendingReviewsCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final MarketMenuActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
            AntifraudStatus result = (AntifraudStatus)p1;
            String marketId = (String)p2;
            String customerId = (String)p3;
            if(Objects.equals(marketId, "done")) {
                MarketMenuActivity menuActivity = this.activity;
                // The _V2 keys come from two stores: the app-wide preferences for three values,
                // and the activity's own preferences for the order number.
                String marketId_ = App.ContextProvider.preferences().getString("LAST_ORDER_MARKET_ID_V2");
                int orderId = App.ContextProvider.preferences().getInt("LAST_ORDER_ID_V2");
                int customerId_ = App.ContextProvider.preferences().getInt("LAST_ORDER_CUSTOMER_ID_V2");
                String orderNumber = menuActivity.preferences.getString("LAST_ORDER_NUMBER_V2");
                // The values the callback received are not used on this path; everything comes
                // from preferences.
                new ReviewDialog(menuActivity, marketId_, orderNumber, new MarketLoadAction(menuActivity, marketId_, customerId_, orderId)).show();
            }
            else {
                Context context = this.activity.getApplicationContext();
                String message = "N\u00e3o h\u00e1 avalia\u00e7\u00f5es pendentes.";
                // Replace any toast still on screen
                Toast currentToast = AppUtils.currentToast;
                if(currentToast != null) {
                    currentToast.cancel();
                }

                // The static slot is cleared and then set to the new toast, so the next toast can
                // cancel this one.
                AppUtils.currentToast = null;
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                AppUtils.currentToast = toast;
                if(toast != null) {
                    toast.show();
                }
            }

            return kotlin.Unit.INSTANCE;
    }

    public PendingReviewsCallback(MarketMenuActivity activity) {
            super(3);
            this.activity = activity;
    }
}
