/*
 * Holds an offer card's binding with two callbacks taking an OfferCRM, one for a tap on the offer
 * and one for its info action. The binding's CardView root becomes the holder's item view, and the
 * wildcard-typed callbacks are stored cast to exact Function1<OfferCRM, Unit> fields.
 */
package app.adapters;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import databinding.OfferCardBinding;

import com.caltanor.core.model.crm.OfferCRM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OfferCardViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final Function1<OfferCRM, Unit> onOfferClick;
    public final Function1<OfferCRM, Unit> onOfferInfoClick;
    public final OfferCardBinding binding;

    public OfferCardViewHolder(OfferCardBinding offerCardBinding, Function1<? super OfferCRM, Unit> onOfferClick, Function1<? super OfferCRM, Unit> onOfferInfoClick) {
        super((CardView) offerCardBinding.root);
        this.onOfferClick = (Function1<OfferCRM, Unit>) onOfferClick;
        this.onOfferInfoClick = (Function1<OfferCRM, Unit>) onOfferInfoClick;
        this.binding = offerCardBinding;
    }
}
