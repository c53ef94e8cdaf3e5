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
    public final kotlin.jvm.functions.Function1<ProductListItem, kotlin.Unit> onClick;
    public final kotlin.jvm.functions.Function1<ProductListItem, kotlin.Unit> onLongClick;
    /** What the row's remove button does: the second callback, as the list screen gives it. */
    public final kotlin.jvm.functions.Function1<ProductListItem, kotlin.Unit> onItemClick;
    public static final int DEFAULT_VALUE = 0;

    public ProductItemViewHolder(ProductItemBinding2 binding, kotlin.jvm.functions.Function1<? super ProductListItem, kotlin.Unit> onClick, kotlin.jvm.functions.Function1<? super ProductListItem, kotlin.Unit> onLongClick) {
        super(binding.root);
        this.binding = binding;
        this.onClick = (kotlin.jvm.functions.Function1<ProductListItem, kotlin.Unit>) onClick;
        this.onLongClick = (kotlin.jvm.functions.Function1<ProductListItem, kotlin.Unit>) onLongClick;
        this.onItemClick = this.onLongClick;
    }
}
