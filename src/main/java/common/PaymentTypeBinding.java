/*
 * Holds the six views of one payment-type row exactly as its builder passes them, with root
 * returned by getRoot for the list to attach.
 */
package common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of payment_type_recycler_item, one payment type; container is the root. */
public final class PaymentTypeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CheckBox checkBox;
    public final ConstraintLayout container;
    public final TextView descriptionTextView;
    public final TextView minOrderValueTextView;
    public final ImageView paymentTypeImageView;

    /**
     * Nothing is looked up or null-checked. The two ConstraintLayouts share a type, as do the two
     * TextViews, so swapping root and container, or the description and minimum-order views, still
     * compiles; argument order is the only guard.
     */
    public PaymentTypeBinding(ConstraintLayout root, CheckBox checkBox, ConstraintLayout container,
            TextView descriptionTextView, TextView minOrderValueTextView, ImageView paymentTypeImageView) {
        this.root = root;
        this.checkBox = checkBox;
        this.container = container;
        this.descriptionTextView = descriptionTextView;
        this.minOrderValueTextView = minOrderValueTextView;
        this.paymentTypeImageView = paymentTypeImageView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
