/*
 * Keeps the card root, two images and two texts of a menu entry as final fields set once by the
 * constructor; getRoot returns the CardView root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Views of main_menu_recycler_item (kind 1), one entry of the main menu. */
public final class MainMenuBinding implements ViewBinding {
    public final CardView root;
    public final ImageView arrowImageView;
    public final ImageView iconImageView;
    public final TextView subTitleTextView;
    public final TextView titleTextView;
    /**
     * kind is only stored as passed in; nothing here reads or checks it, so the value a caller
     * uses to tell this binding apart is up to that caller.
     */
    public final int kind;

    public MainMenuBinding(CardView root, ImageView arrowImageView, ImageView iconImageView, TextView subTitleTextView,
            TextView titleTextView, int kind) {
        this.root = root;
        this.arrowImageView = arrowImageView;
        this.iconImageView = iconImageView;
        this.subTitleTextView = subTitleTextView;
        this.titleTextView = titleTextView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
