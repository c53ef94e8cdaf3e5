package app.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.ProductList;
import layouts.ProductListBinding;

/**
 * Holder for one saved product list row. It keeps the binding together with both handlers so each
 * bind can set listeners for the current list.
 */
public final class ProductListViewHolder extends RecyclerView.ViewHolder {

    public final ProductListBinding binding;
    public final bf.l_2<ProductList, re.j> onClick;
    public final bf.l_2<ProductList, re.j> onLongClick;

    public ProductListViewHolder(ProductListBinding binding, bf.l_2<? super ProductList, re.j> onClick, bf.l_2<? super ProductList, re.j> onLongClick) {
        // The root is a LinearLayout, which is where the row click listeners are attached.
        super((LinearLayout) binding.rootLayout);
        this.binding = binding;
        this.onClick = (bf.l_2<ProductList, re.j>) onClick;
        this.onLongClick = (bf.l_2<ProductList, re.j>) onLongClick;
    }
}
