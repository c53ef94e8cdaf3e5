/*
 * Holds the views of one order item row as passed in, so the adapter can show description,
 * amounts, unit, total and the out-of-stock and added-by-market notes; getRoot returns root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of order_detail_recycler_item, one item of an order. */
public final class OrderDetailItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView addedByMarketTextView;
    public final TextView currentAmountTextView;
    public final TextView descriptionTextView;
    public final ImageView imageView;
    public final TextView originalAmountTextView;
    public final TextView outOfStockTextView;
    public final TextView totalPriceTextView;
    public final TextView unitTextView;

    /**
     * Seven arguments are TextViews in alphabetical field order, so a swapped pair such as
     * currentAmountTextView and originalAmountTextView compiles and shows each amount in the
     * other's place. No argument is null-checked.
     */
    public OrderDetailItemBinding(ConstraintLayout root, TextView addedByMarketTextView, TextView currentAmountTextView,
            TextView descriptionTextView, ImageView imageView, TextView originalAmountTextView, TextView outOfStockTextView,
            TextView totalPriceTextView, TextView unitTextView) {
        this.root = root;
        this.addedByMarketTextView = addedByMarketTextView;
        this.currentAmountTextView = currentAmountTextView;
        this.descriptionTextView = descriptionTextView;
        this.imageView = imageView;
        this.originalAmountTextView = originalAmountTextView;
        this.outOfStockTextView = outOfStockTextView;
        this.totalPriceTextView = totalPriceTextView;
        this.unitTextView = unitTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
