/*
 * A ProductFragment screen that inflates a layout holding a product RecyclerView and an empty-text
 * view. It then observes the view model's mixes and hands each update to an OrderDetailObserver
 * built with this fragment. onCreateView builds two bindings over the same RecyclerView: its own
 * CategoryProductsBinding, and a ProductListBinding it assigns to super.binding, so that code in
 * ProductFragment reading that binding works on this list.
 */
package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import caltanor.fgl.com.queiroz.R;
import layouts.ProductListBinding;
import orders.ui.OrderDetailObserver;
import products.impulse.ProductFragment;
import views.CategoryProductsBinding;

/** The mixes of the selected category, or a notice when it has none. */
public final class CategoryProductsFragment extends ProductFragment {
    public static final int r0 = 0;

    public CategoryProductsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.category_products_fragment, container, false);
        RecyclerView list = root.findViewById(R.id.productsRecyclerView);
        binding = new CategoryProductsBinding(root, list, root.findViewById(R.id.emptyText));
        // The display-mode observer of ProductFragment lays out the same list.
        ProductListBinding listBinding = new ProductListBinding(root, null, null, 0);
        // The binding is built with kind 0, which matches no case in its constructor and so sets
        // none of the kind-specific views. For that reason productList has to be assigned by hand.
        listBinding.productList = list;
        super.binding = listBinding;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is registered with getViewLifecycleOwner, so it stops receiving updates
        // once this fragment's view is destroyed.
        getViewModel().getMixes().observe(getViewLifecycleOwner(), new OrderDetailObserver(this, 2));
    }
}
