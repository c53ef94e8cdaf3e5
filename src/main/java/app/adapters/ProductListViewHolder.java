/*
 * Holds one product list row's binding and the tap and long-press callbacks handed in by
 * ProductListAdapter, which reads the binding when it fills the row.
 */
package app.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.ProductList;
import layouts.ProductListBinding;

public final class ProductListViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;

    public final ProductListBinding binding;
    public final kotlin.jvm.functions.Function1<ProductList, kotlin.Unit> onClick;
    public final kotlin.jvm.functions.Function1<ProductList, kotlin.Unit> onLongClick;

    public ProductListViewHolder(ProductListBinding binding, kotlin.jvm.functions.Function1<? super ProductList, kotlin.Unit> onClick, kotlin.jvm.functions.Function1<? super ProductList, kotlin.Unit> onLongClick) {
        // The binding's rootLayout becomes the row view that RecyclerView recycles. It must be the
        // LinearLayout root that the adapter checked when it built the binding.
        super((LinearLayout) binding.rootLayout);
        this.binding = binding;
        this.onClick = (kotlin.jvm.functions.Function1<ProductList, kotlin.Unit>) onClick;
        this.onLongClick = (kotlin.jvm.functions.Function1<ProductList, kotlin.Unit>) onLongClick;
    }
}
