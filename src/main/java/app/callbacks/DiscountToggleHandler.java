/*
 * Flips the expanded state of the coupon at the given position in DiscountsActivity's coupons list
 * and redraws only that row.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.DiscountsActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DiscountToggleHandler extends Lambda implements Function1 {
    public final DiscountsActivity $activity;
    public final RecyclerView $recyclerView;

    public DiscountToggleHandler(DiscountsActivity discountsActivity, RecyclerView recyclerView) {
        super(1);
        this.$activity = discountsActivity;
        this.$recyclerView = recyclerView;
    }

    @Override // bf.Function1
    public final Object invoke(Object obj) {
        // The argument is the row index; it must be valid for the activity's coupons list, or the
        // lookup throws before the flag is changed or the row is redrawn.
        int intValue = ((Number) obj).intValue();
        this.$activity.coupons.get(intValue).isExpanded = !this.$activity.coupons.get(intValue).isExpanded;
        RecyclerView.Adapter adapter = this.$recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(intValue);
        }
        return Unit.INSTANCE;
    }
}
