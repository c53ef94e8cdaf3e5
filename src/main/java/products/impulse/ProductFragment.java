/*
 * Subscribes each product-list screen to the shared view model's display mode, through an
 * ObserverDispatcher of kind 1 tied to the view's lifecycle. On cart changes it redraws the list
 * through its adapter.
 */
package products.impulse;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import layouts.ProductListBinding;

/**
 * Base of the product-list screens: binding.productList follows the view model's display mode
 * (3-column grid or list) and redraws when the cart changes. Subclasses set binding in
 * onCreateView.
 */
public abstract class ProductFragment extends ProductFragmentBase {
    public static final int CLASS_INIT = 0;

    public ProductListBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewModel().getViewMode().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 1));
    }

    @Override
    public void onCartChanged() {
        // binding must be set by the time this runs, and the cast requires productList to be a
        // RecyclerView.
        RecyclerView.Adapter adapter = ((RecyclerView) binding.productList).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
