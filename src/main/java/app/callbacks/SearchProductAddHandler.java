package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.ProductsSearchActivity;
import com.caltanor.core.products.model.Product;

import app.cart.CartManager;
import app.databinding.ProductsSearchBinding;

/**
 * Adds a searched product to the cart, then redraws the whole result list and the cart views.
 */
public final class SearchProductAddHandler extends cf.i_2 implements bf.l_2 {

    public final ProductsSearchActivity activity;

    public SearchProductAddHandler(ProductsSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object g(Object productValue) {
        Product it = (Product) productValue;
        n8.e_2.m(it, "it");
        ProductsSearchActivity activity = this.activity;
        CartManager.addProduct(CartManager.Companion.getInstance(), it);
        // The product is already in the cart when a null binding throws, so updateCartViews is
        // skipped.
        ProductsSearchBinding binding = activity.binding;
        if (binding != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) binding.recyclerView).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            n8.e_2.J("binding");
            throw null;
        }
        activity.updateCartViews();
        return re.j.a;
    }

}
