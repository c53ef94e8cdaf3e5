/*
 * Keeps a ProductDetailBinding so the adapter can reach the product views, after handing the same
 * binding to the WeightProductViewHolder constructor; VIEW_TYPE is 0.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProductDetailBinding;
import adapters.WeightProductViewHolder;

public final class ProductViewHolder4 extends WeightProductViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ProductDetailBinding binding;

    public ProductViewHolder4(ProductDetailBinding productDetailBinding) {
        super(productDetailBinding);
        this.binding = productDetailBinding;
    }
}
