/*
 * Abstract base that keeps the detail page's binding, so subclasses reach its views directly. The
 * binding's root becomes the holder's item view through the RecyclerView.ViewHolder constructor.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProductDetailBinding;

/**
 * A product page of the detail screen (app.adapters.ProductViewHolder4); its "?" beside a product
 * sold by weight (app.listeners.ActionClickListener kind 10) explains the unit and kilo prices.
 */
public abstract class WeightProductViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public final ProductDetailBinding binding;

    protected WeightProductViewHolder(ProductDetailBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
