/*
 * Adds a product picked on the search screen to the shared cart, then redraws the search results
 * and updates the activity's cart views. A null product is rejected before the cart is touched.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.ProductsSearchActivity;
import com.caltanor.core.products.model.Product;

import app.cart.CartManager;
import app.databinding.ProductsSearchBinding;

public final class SearchProductAddHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final ProductsSearchActivity activity;

    public SearchProductAddHandler(ProductsSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object productValue) {
        Product it = (Product) productValue;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        ProductsSearchActivity activity = this.activity;
        // The product goes into the CartManager singleton first. If the binding was never set and
        // the check below throws, the product is already in the cart but the views are not
        // updated.
        CartManager.addProduct(CartManager.Companion.getInstance(), it);
        ProductsSearchBinding binding = activity.binding;
        if (binding != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) binding.recyclerView).getAdapter();
            if (adapter != null) {
                // notifyDataSetChanged rebinds every row of the results list, not only the row of
                // the added product.
                adapter.notifyDataSetChanged();
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activity.updateCartViews();
        return kotlin.Unit.INSTANCE;
    }

}
