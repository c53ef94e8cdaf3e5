/*
 * Takes a product from the home list's third callback and removes it from the fragment's cart; a
 * null product fails the not-null check and throws.
 */
package products.impulse;

import com.caltanor.core.products.model.Product;

public final class ProductDetailAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final HomeFragment fragment;

    public ProductDetailAction(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Product product = (Product) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "it");
        this.fragment.removeFromCart(product);
        return kotlin.Unit.INSTANCE;
    }
}
