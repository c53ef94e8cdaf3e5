package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.ProductDetailActivity;

/**
 * Redraws the product detail screen.
 */
public final class ProductRefreshCallback extends cf.i_2 implements bf.a {
    public final ProductDetailActivity activity;

    @Override
    public final Object a() {
            // The list is redrawn first, then the rest of the screen through refreshUi.
            RecyclerView.Adapter adapter = this.activity.binding.recyclerView.getAdapter();
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }

            this.activity.refreshUi();
            return re.j.a;
    }

    public ProductRefreshCallback(ProductDetailActivity activity) {
            super(0);
            this.activity = activity;
    }
}
