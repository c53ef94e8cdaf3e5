package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The coupon list's selection callback under the name the coupons screen uses: the work is
 * CouponSelectionHandler's.
 */
public final class DiscountSelection extends Lambda implements Function1 {
    public final CouponSelectionHandler handler;

    public DiscountSelection(RecyclerView recyclerView) {
        super(1);
        this.handler = new CouponSelectionHandler(recyclerView);
    }

    @Override
    public Object invoke(Object coupon) {
        return handler.invoke(coupon);
    }
}
