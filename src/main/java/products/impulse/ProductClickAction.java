/*
 * Handles a product tap from the home list by adding the product to the fragment's cart and then
 * recording the click through ProductAnalytics.
 */
package products.impulse;

import analytics.ProductAnalytics;

import com.caltanor.core.products.model.Product;

public final class ProductClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final HomeFragment fragment;

    public ProductClickAction(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Product product = (Product) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "it");
        // The cart changes first, so if requireActivity below throws because the fragment is
        // detached, the product has already been added.
        this.fragment.addToCart(product);
        ProductAnalytics.trackProductClick(this.fragment.requireActivity(), product);
        return kotlin.Unit.INSTANCE;
    }
}
