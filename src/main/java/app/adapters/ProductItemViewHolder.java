package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.ProductListItem;
import databinding.ProductItemBinding2;

/**
 * Holder for one product inside a list. It keeps the binding together with the click and
 * long-click handlers for that product.
 */
public final class ProductItemViewHolder extends RecyclerView.ViewHolder {

    public final ProductItemBinding2 binding;
    public final bf.l_2<ProductListItem, re.j> onClick;
    public final bf.l_2<ProductListItem, re.j> onLongClick;

    public ProductItemViewHolder(ProductItemBinding2 binding, bf.l_2<? super ProductListItem, re.j> onClick, bf.l_2<? super ProductListItem, re.j> onLongClick) {
        super(binding.root);
        this.binding = binding;
        this.onClick = (bf.l_2<ProductListItem, re.j>) onClick;
        this.onLongClick = (bf.l_2<ProductListItem, re.j>) onLongClick;
    }
}
