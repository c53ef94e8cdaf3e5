/*
 * Holds the views of one payment-type group row as passed in, with the same six slots as
 * PaymentTypeBinding, and returns root from getRoot.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of payment_type_group_recycler_item, one group of payment types; layout is the root. */
public final class PaymentTypeGroupItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CheckBox checkBox;
    public final ConstraintLayout layout;
    public final TextView descriptionTextView;
    public final TextView minOrderValueTextView;
    public final ImageView paymentTypeImageView;

    /**
     * The two ConstraintLayouts share a type, as do the two TextViews, so swapping root and
     * layout, or the description and minimum-order views, still compiles. Argument order is the
     * only guard, and nothing is null-checked.
     */
    public PaymentTypeGroupItemBinding(ConstraintLayout root, CheckBox checkBox, ConstraintLayout layout,
            TextView descriptionTextView, TextView minOrderValueTextView, ImageView paymentTypeImageView) {
        this.root = root;
        this.checkBox = checkBox;
        this.layout = layout;
        this.descriptionTextView = descriptionTextView;
        this.minOrderValueTextView = minOrderValueTextView;
        this.paymentTypeImageView = paymentTypeImageView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
