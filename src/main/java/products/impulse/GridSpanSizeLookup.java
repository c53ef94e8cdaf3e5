/*
 * Decides how many grid spans each position of the home products list takes by asking the current
 * adapter for that position's view type. Full-width rows get 3 spans and all others get 1.
 */
package products.impulse;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Category;

import databinding.HomeBinding;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final HomeFragment fragment;

    public GridSpanSizeLookup(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        Category category = (Category) this.fragment.getViewModel().getSelectedCategory().getValue();
        boolean isFullSpan = false;
        boolean isAllCategory = category != null && category.getId() == 0;
        if (isAllCategory) {
            HomeBinding homeBinding = this.fragment.binding;
            // Reading the binding before it is set throws, so this lookup must only run while the
            // fragment's view binding exists.
            if (homeBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView.Adapter adapter = homeBinding.productsRecycler.getAdapter();
            // A missing adapter counts as not full width.
            if (adapter != null && adapter.getItemViewType(i) == 1) {
                isFullSpan = true;
            }
            if (isFullSpan) {
                return 3;
            }
        }
        HomeBinding itemBinding = this.fragment.binding;
        if (itemBinding != null) {
            RecyclerView.Adapter itemAdapter = itemBinding.productsRecycler.getAdapter();
            if (itemAdapter != null && itemAdapter.getItemViewType(i) == 4) {
                isFullSpan = true;
            }
            return isFullSpan ? 3 : 1;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
