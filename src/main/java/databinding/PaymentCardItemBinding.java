/*
 * Serves two card row layouts with one class. Each constructor fills only the fields its layout
 * has and leaves the rest null, so holders must read just the fields of the layout they built.
 * None of the fields are final.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import caltanor.fgl.com.queiroz.R;

/**
 * Views of a saved-card row: either payment_card_recycler_item, made by inflate (container is the
 * root), or card_list_item, made by the 6-view constructor (cardNumber, description, paymentType).
 */
public final class PaymentCardItemBinding implements ViewBinding {
    public View root;

    public View container;
    public View titleTextView;
    public View descriptionTextView;
    public View noCardImageView;
    public View paymentTypeImageView;
    public View selectCheckBox;

    public TextView cardNumber;
    public View description;
    public View paymentType;
    public View extraOptionsButton;

    /**
     * Used by inflate: container is the root itself, and cardNumber, description, paymentType and
     * extraOptionsButton stay null.
     */
    private PaymentCardItemBinding(View root) {
        this.root = root;
        this.container = root;
        // findViewById returns null for an id absent from the layout, and nothing checks it.
        this.titleTextView = root.findViewById(R.id.titleTextView);
        this.descriptionTextView = root.findViewById(R.id.descriptionTextView);
        this.noCardImageView = root.findViewById(R.id.noCardImageView);
        this.paymentTypeImageView = root.findViewById(R.id.paymentTypeImageView);
        this.selectCheckBox = root.findViewById(R.id.selectCheckBox);
    }

    /** card_list_item; layout is the root. */
    public PaymentCardItemBinding(ConstraintLayout root, ConstraintLayout layout, TextView cardNumberValue,
            TextView descriptionTextView, ImageView extraOptionsButton, ImageView paymentTypeImageView) {
        // root and container take different arguments. titleTextView, noCardImageView and
        // selectCheckBox stay null, while descriptionTextView and paymentTypeImageView are set
        // under both names, so code written for either layout finds them.
        this.root = root;
        this.container = layout;
        this.cardNumber = cardNumberValue;
        this.description = descriptionTextView;
        this.descriptionTextView = descriptionTextView;
        this.extraOptionsButton = extraOptionsButton;
        this.paymentType = paymentTypeImageView;
        this.paymentTypeImageView = paymentTypeImageView;
    }

    /** Inflates a payment_card_recycler_item into parent's layout params, not attached. */
    public static PaymentCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new PaymentCardItemBinding(inflater.inflate(R.layout.payment_card_recycler_item, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
