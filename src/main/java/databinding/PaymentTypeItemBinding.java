/*
 * Holds one market-information payment row as passed in: minimum order value, number of parcels
 * and the type's image, with the LinearLayout root given back by getRoot.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of old_payment_type_recycler_item, one payment type of the market information. */
public final class PaymentTypeItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView minOrderValueTextView;
    public final TextView numberOfParcelsTextView;
    public final ImageView paymentTypeImageView;

    /**
     * The two TextViews are adjacent and share a type, so passing them the other way round
     * compiles and swaps the texts.
     */
    public PaymentTypeItemBinding(LinearLayout root, TextView minOrderValueTextView, TextView numberOfParcelsTextView,
            ImageView paymentTypeImageView) {
        this.root = root;
        this.minOrderValueTextView = minOrderValueTextView;
        this.numberOfParcelsTextView = numberOfParcelsTextView;
        this.paymentTypeImageView = paymentTypeImageView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
