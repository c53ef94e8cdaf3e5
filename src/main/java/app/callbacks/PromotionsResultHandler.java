/*
 * Handles the result of a promotions request for the market menu. It first closes any dialog still
 * showing in AppDialogs.currentDialog, then opens the discounts screen when promotions arrived, or
 * shows a short no-promotions toast otherwise.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.caltanor.core.activities.DiscountsActivity;
import com.caltanor.core.activities.MarketMenuActivity;

import java.util.List;

import dialogs.AppDialogs;
import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

public final class PromotionsResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final MarketMenuActivity activity;

    public PromotionsResultHandler(MarketMenuActivity marketMenuActivity) {
        super(2);
        this.activity = marketMenuActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        List promotions = (List) obj;
        String error = (String) obj2;
        Dialog dialog = AppDialogs.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = AppDialogs.currentDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        // Success needs all three conditions: no error, a non-null list and at least one entry;
        // e.g. an empty list with no error still shows the toast.
        if (error == null && promotions != null && !promotions.isEmpty()) {
            Intent intent = new Intent(this.activity, DiscountsActivity.class);
            this.activity.startActivity(intent);
        } else {
            MarketMenuActivity marketMenuActivity = this.activity;
            Context context = marketMenuActivity.getApplicationContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            // The previous toast in the shared AppUtils.currentToast slot is cancelled before the
            // new one takes its place, so toasts do not queue up.
            Toast toast = AppUtils.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            AppUtils.currentToast = null;
            String string = context.getString(R.string.no_promotions);
            Toast makeText = Toast.makeText(context, string, 0);
            AppUtils.currentToast = makeText;
            if (makeText != null) {
                makeText.show();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
