/*
 * Holds one inflated offer card and the product-click callback, with the card view as the item
 * root. ActionClickListener case 4 reads onItemClick from here when a card is tapped.
 */
package app.adapters;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Product;

import databinding.OfferCardBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 0;
    public final OfferCardBinding binding;
    /**
     * May be null, in which case card taps do nothing.
     */
    public final kotlin.jvm.functions.Function1<Product, kotlin.Unit> onItemClick;

    public ProductViewHolder(OfferCardBinding offerCardBinding, kotlin.jvm.functions.Function1<? super Product, kotlin.Unit> function1) {
        super((CardView) offerCardBinding.cardView);
        this.binding = offerCardBinding;
        this.onItemClick = (kotlin.jvm.functions.Function1<Product, kotlin.Unit>) function1;
    }
}
