/*
 * Holds the views of one delivery-time row exactly as the caller passes them, with no checks.
 * getRoot returns root, which callers supply as the card itself.
 */
package items;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Views of delivery_time_recycler_item (kind 4), one delivery time; cardView is the root. */
public final class OperatingTimeItemBinding implements ViewBinding {
    public final CardView root;
    public final CardView cardView;
    public final TextView timeText;
    public final int kind;

    public OperatingTimeItemBinding(CardView root, CardView cardView, TextView timeText, int kind) {
        this.root = root;
        this.cardView = cardView;
        this.timeText = timeText;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
