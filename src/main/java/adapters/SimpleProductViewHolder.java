/*
 * Abstract base that only keeps the card's tap callback for subclasses. The constructor narrows
 * its wildcard type once, so the callback can be invoked with a Product. defaultViewType is fixed
 * at 0 and nothing here changes it.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A holder whose whole card reports its product on a tap (the club offer card,
 * app.adapters.ProductViewHolder2); app.listeners.ActionClickListener kind 5 calls onProductClick.
 */
public abstract class SimpleProductViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultViewType = 0;

    public final Function1<Product, Unit> onProductClick;

    protected SimpleProductViewHolder(View itemView, Function1<? super Product, Unit> onProductClick) {
        super(itemView);
        this.onProductClick = (Function1<Product, Unit>) onProductClick;
    }
}
