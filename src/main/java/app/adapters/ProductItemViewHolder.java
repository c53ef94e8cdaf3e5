/*
 * Keeps a product row's binding together with two callbacks, one for adding and one for removing
 * the row's ProductListItem. The code that binds the row can then wire each button to the right
 * action. The constructor stores all three as given, without checks.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.ProductListItem;
import databinding.ProductItemBinding2;

public final class ProductItemViewHolder extends RecyclerView.ViewHolder {

    public final ProductItemBinding2 binding;
    public final kotlin.jvm.functions.Function1<ProductListItem, kotlin.Unit> onAddClick;
    public final kotlin.jvm.functions.Function1<ProductListItem, kotlin.Unit> onRemoveClick;
    public static final int DEFAULT_VALUE = 0;

    public ProductItemViewHolder(ProductItemBinding2 binding, kotlin.jvm.functions.Function1<? super ProductListItem, kotlin.Unit> onAddClick, kotlin.jvm.functions.Function1<? super ProductListItem, kotlin.Unit> onRemoveClick) {
        // The binding's root becomes itemView, the view RecyclerView attaches and recycles for
        // this holder.
        super(binding.root);
        this.binding = binding;
        this.onAddClick = (kotlin.jvm.functions.Function1<ProductListItem, kotlin.Unit>) onAddClick;
        this.onRemoveClick = (kotlin.jvm.functions.Function1<ProductListItem, kotlin.Unit>) onRemoveClick;
    }
}
