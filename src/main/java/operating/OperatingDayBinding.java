/*
 * Holds the views of one delivery-day item, so an adapter can fill in the day's number and weekday
 * without finding the views again. getRoot returns root exactly as the constructor received it,
 * and the constructor checks none of its arguments.
 */
package operating;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Views of day_recycler_item (kind 5), one delivery day; cardView is the root. */
public final class OperatingDayBinding implements ViewBinding {
    public final CardView root;
    public final TextView dayInNumberText;
    public final CardView cardView;
    public final TextView dayOfWeekText;
    public final int kind;

    public OperatingDayBinding(CardView root, TextView dayInNumberText, CardView cardView, TextView dayOfWeekText, int kind) {
        this.root = root;
        this.dayInNumberText = dayInNumberText;
        this.cardView = cardView;
        this.dayOfWeekText = dayOfWeekText;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
