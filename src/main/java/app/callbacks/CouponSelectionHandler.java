/*
 * Applies a tapped coupon: its code is written into the shared CurrentOrder instance, and the
 * coupon list is redrawn.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.Coupon;
import com.caltanor.core.singletons.CurrentOrder;

import app.adapters.CouponAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CouponSelectionHandler extends Lambda implements Function1 {
    public final RecyclerView $recyclerView;

    public CouponSelectionHandler(RecyclerView recyclerView) {
        super(1);
        this.$recyclerView = recyclerView;
    }

    @Override // bf.Function1
    public final Object invoke(Object obj) {
        Coupon coupon = (Coupon) obj;
        Intrinsics.checkNotNullParameter(coupon, "it");
        CurrentOrder.Companion.getInstance().setCouponCode(coupon.getCode());
        RecyclerView.Adapter adapter = this.$recyclerView.getAdapter();
        RecyclerView.Adapter couponAdapter;
        // The whole list is refreshed rather than one row, so rows other than the tapped one are
        // redrawn too; nothing happens if the adapter is missing or is not a CouponAdapter.
        if (adapter instanceof CouponAdapter) {
            couponAdapter = (CouponAdapter) adapter;
        } else {
            couponAdapter = null;
        }
        if (couponAdapter != null) {
            couponAdapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
