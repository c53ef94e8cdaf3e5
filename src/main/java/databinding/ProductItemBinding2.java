/*
 * Keeps the views of one shopping-list row in public final fields: the item image, the
 * description, author and amount texts, and the add and remove buttons. Nothing here inflates or
 * looks anything up. The caller passes each view in, and getRoot returns the row's linear layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of product_list_item_recycler_item, one product of a shopping list. */
public final class ProductItemBinding2 implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton addButton;
    public final TextView amountInKiloTextView;
    public final TextView authorTextView;
    public final TextView currentAmountTextView;
    public final TextView descriptionTextView;
    public final ImageView itemImageView;
    public final ImageButton removeButton;

    /**
     * Each argument goes straight to its field with no checks, so the caller decides which views
     * exist, and a null argument stays null.
     */
    public ProductItemBinding2(LinearLayout root, ImageButton addButton, TextView amountInKiloTextView,
            TextView authorTextView, TextView currentAmountTextView, TextView descriptionTextView, ImageView itemImageView,
            ImageButton removeButton) {
        this.root = root;
        this.addButton = addButton;
        this.amountInKiloTextView = amountInKiloTextView;
        this.authorTextView = authorTextView;
        this.currentAmountTextView = currentAmountTextView;
        this.descriptionTextView = descriptionTextView;
        this.itemImageView = itemImageView;
        this.removeButton = removeButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
