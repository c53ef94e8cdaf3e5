/*
 * Holds the views of one order row as passed in, so the order list can show address, dates,
 * number, status and total and wire the chat and rate buttons; getRoot hands back root.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of order_info_recyclerview_item, one order of the order list. */
public final class OrderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView addressTextView;
    public final CardView cardView;
    public final ImageButton chatButton;
    public final TextView deliveryDateTimeTextView;
    public final TextView deliveryMonthTimeTextView;
    public final TextView orderNumberTextView;
    public final ImageButton rateOrderButton;
    public final TextView statusTextView;
    public final TextView totalPriceTextView;

    /**
     * Six of the arguments are TextViews, so swapping, for example, deliveryDateTimeTextView and
     * deliveryMonthTimeTextView compiles and shows the wrong text. chatButton and rateOrderButton
     * share ImageButton and can be swapped the same way.
     */
    public OrderBinding(ConstraintLayout root, TextView addressTextView, CardView cardView, ImageButton chatButton,
            TextView deliveryDateTimeTextView, TextView deliveryMonthTimeTextView, TextView orderNumberTextView,
            ImageButton rateOrderButton, TextView statusTextView, TextView totalPriceTextView) {
        this.root = root;
        this.addressTextView = addressTextView;
        this.cardView = cardView;
        this.chatButton = chatButton;
        this.deliveryDateTimeTextView = deliveryDateTimeTextView;
        this.deliveryMonthTimeTextView = deliveryMonthTimeTextView;
        this.orderNumberTextView = orderNumberTextView;
        this.rateOrderButton = rateOrderButton;
        this.statusTextView = statusTextView;
        this.totalPriceTextView = totalPriceTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
