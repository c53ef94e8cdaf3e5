/*
 * Forwards a mix tap and its int argument unchanged to HomeFragment.openProductDetail;
 * HomeDataObserver passes this into ProductSectionAdapter. The mix must be non-null, and the
 * second argument must be a Number, or the call throws.
 */
package products.impulse;

import com.caltanor.core.products.model.Mix;

public final class MixClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final HomeFragment fragment;

    public MixClickAction(HomeFragment homeFragment) {
        super(2);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        Mix mix = (Mix) first;
        int intValue = ((Number) second).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mix, "product");
        this.fragment.openProductDetail(mix, intValue);
        return kotlin.Unit.INSTANCE;
    }
}
