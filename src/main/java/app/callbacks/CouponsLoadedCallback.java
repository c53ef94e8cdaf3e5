/*
 * Receives the result of a coupon load for DiscountsActivity as a list and an error message,
 * closes the shared loading dialog, and then either shows a toast or fills the coupon list. A
 * non-null message wins even if a list came back. An empty or null list with no message shows a
 * fixed no-coupons toast. On success the coupons are wrapped as adapter items and appended to the
 * activity's list, the order's coupon code is set, and a new CouponAdapter is attached with
 * selection and discount toggle handlers.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CouponAdapter;
import app.adapters.CouponAdapterItem;
import bindings.CustomBagItemBinding;
import dialogs.AppDialogs;
import utils.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.caltanor.core.activities.DiscountsActivity;
import com.caltanor.core.model.Coupon;
import com.caltanor.core.singletons.CurrentOrder;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class CouponsLoadedCallback extends Lambda implements Function2 {
    public final DiscountsActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        String str = (String) obj2;
        // The dialog is dismissed before either branch, so it is closed on error, empty and
        // success alike.
        Dialog dialog = AppDialogs.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog = AppDialogs.currentDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        if (str != null || list == null || list.isEmpty()) {
            DiscountsActivity discountsActivity;
            Toast toast;
            if (str != null) {
                discountsActivity = this.activity;
                // Any toast still on screen is cancelled and replaced, so AppUtils.currentToast
                // holds one message at a time. Duration 1 is Toast.LENGTH_LONG.
                toast = AppUtils.currentToast;
                if (toast != null) {
                    toast.cancel();
                }
                AppUtils.currentToast = null;
                toast = Toast.makeText(discountsActivity, str, 1);
                AppUtils.currentToast = toast;
                if (toast != null) {
                    toast.show();
                }
            } else {
                discountsActivity = this.activity;
                toast = AppUtils.currentToast;
                if (toast != null) {
                    toast.cancel();
                }
                AppUtils.currentToast = null;
                toast = Toast.makeText(discountsActivity, "Você ainda não possui cupons de desconto.", 1);
                AppUtils.currentToast = toast;
                if (toast != null) {
                    toast.show();
                }
            }
        } else {
            DiscountsActivity discountsActivity = this.activity;
            ArrayList items = new ArrayList<>(list.size());
            for (Coupon coupon : (List<Coupon>) list) {
                items.add(new CouponAdapterItem(coupon));
            }
            // addAll appends to whatever the activity's list already holds.
            discountsActivity.coupons.addAll(items);
            if (discountsActivity.coupons.size() > 0) {
                // The first loaded coupon becomes the order's coupon code.
                CurrentOrder.Companion.getInstance().setCouponCode(((CouponAdapterItem) discountsActivity.coupons.get(0)).coupon.getCode());
            }
            CustomBagItemBinding binding = discountsActivity.binding;
            RecyclerView recyclerView = (RecyclerView) binding.promotionReciclerview;
            // The adapter and layout manager are rebuilt on each successful load, and both
            // handlers receive the same RecyclerView.
            recyclerView.setAdapter(new CouponAdapter(discountsActivity.coupons, new CouponSelectionHandler(recyclerView), new DiscountToggleHandler(discountsActivity, recyclerView)));
            recyclerView.setLayoutManager(new LinearLayoutManager(discountsActivity));
        }
        return Unit.INSTANCE;
    }

    public CouponsLoadedCallback(DiscountsActivity discountsActivity) {
        super(2);
        this.activity = discountsActivity;
    }
}
