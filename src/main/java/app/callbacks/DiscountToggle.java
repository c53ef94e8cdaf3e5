package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.DiscountsActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The coupon list's expand callback under the name the coupons screen uses: the work is
 * DiscountToggleHandler's.
 */
public final class DiscountToggle extends Lambda implements Function1 {
    public final DiscountToggleHandler handler;

    public DiscountToggle(DiscountsActivity activity, RecyclerView recyclerView) {
        super(1);
        this.handler = new DiscountToggleHandler(activity, recyclerView);
    }

    @Override
    public Object invoke(Object position) {
        return handler.invoke(position);
    }
}
