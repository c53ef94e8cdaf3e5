/*
 * Inflates an offer card and finds its views once, so the card's users fill price, discount, limit
 * and buttons through these fields; inflate is the only entry, as the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import caltanor.fgl.com.queiroz.R;

/**
 * Views of offer_card_item, a club offer card; cardView is the root, and detailsButton is
 * detailButton too.
 */
public final class OfferCardBinding implements ViewBinding {
    public final View root;
    public final View cardView;
    public final View productImageView;
    public final View badgeView;
    public final TextView descriptionTextView;
    public final View originalPriceTextView;
    public final View discountTextView;
    public final View offerPriceTextView;
    public final View amountInKiloTextView;
    public final View kilogramPriceTextView;
    public final TextView limitTextView;
    public final View detailButton;
    public final View detailsButton;
    public final View addButton;

    private OfferCardBinding(View root) {
        this.root = root;
        this.cardView = root;
        // root.findViewById checks root itself and its descendants and returns null for an absent
        // id. No result is checked, so a missing view leaves its field null.
        this.productImageView = root.findViewById(R.id.productImageView);
        this.badgeView = root.findViewById(R.id.badgeView);
        // descriptionTextView and limitTextView are typed TextView, so if the view with that id is
        // of another class, the cast at the generic findViewById call throws ClassCastException
        // and no card is built. The other views stay plain View and need casts by their users.
        this.descriptionTextView = root.findViewById(R.id.descriptionTextView);
        this.originalPriceTextView = root.findViewById(R.id.originalPriceTextView);
        this.discountTextView = root.findViewById(R.id.discountTextView);
        this.offerPriceTextView = root.findViewById(R.id.offerPriceTextView);
        this.amountInKiloTextView = root.findViewById(R.id.amountInKiloTextView);
        this.kilogramPriceTextView = root.findViewById(R.id.kilogramPriceTextView);
        this.limitTextView = root.findViewById(R.id.limitTextView);
        this.detailButton = root.findViewById(R.id.detailButton);
        this.detailsButton = detailButton;
        this.addButton = root.findViewById(R.id.addButton);
    }

    /** Inflates an offer card into parent's layout params, not attached. */
    public static OfferCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new OfferCardBinding(inflater.inflate(R.layout.offer_card_item, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
