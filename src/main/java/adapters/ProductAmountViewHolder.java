/*
 * Abstract base for product tiles with an amount control. It stores the tap callback for its
 * subclasses. Its static updateAmountState forwards to ProductViewHolder3, so any holder passed to
 * it must really be a ProductViewHolder3, or the cast throws.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductViewHolder3;

import com.caltanor.core.products.model.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A product tile with an amount control (app.adapters.ProductViewHolder3): its "+" button
 * (app.listeners.ActionClickListener kind 6) adds through onProductClick and redraws the amount.
 */
public abstract class ProductAmountViewHolder extends RecyclerView.ViewHolder {
    public static final int NO_FLAGS = 0;

    public final Function1<Product, Unit> onProductClick;

    protected ProductAmountViewHolder(View itemView, Function1<? super Product, Unit> onProductClick) {
        super(itemView);
        // The callback comes in typed on a supertype of Product. The unchecked cast narrows it
        // once, so later calls can invoke it with a Product and no further casts are needed.
        this.onProductClick = (Function1<Product, Unit>) onProductClick;
    }

    /** Shows the product's amount in the cart, or the add button when it has none. */
    public static void updateAmountState(ProductAmountViewHolder holder, Product product) {
        ProductViewHolder3.updateAmountState((ProductViewHolder3) holder, product);
    }
}
