/*
 * Refreshes the product detail screen: it redraws the recycler view through its adapter, when one
 * is attached, and then calls refreshUi on the activity.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.ProductDetailActivity;

public final class ProductRefreshCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ProductDetailActivity activity;

    @Override
    public final Object invoke() {
            RecyclerView.Adapter adapter = this.activity.binding.recyclerView.getAdapter();
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // refreshUi runs even when no adapter is set.
            this.activity.refreshUi();
            return kotlin.Unit.INSTANCE;
    }

    public ProductRefreshCallback(ProductDetailActivity activity) {
            super(0);
            this.activity = activity;
    }
}
