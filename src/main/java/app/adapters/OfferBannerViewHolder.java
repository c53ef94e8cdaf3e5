/*
 * Holds an offer banner binding and gives its root, cast to CardView, to RecyclerView.ViewHolder,
 * so that root must be a CardView.
 */
package app.adapters;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import views.OfferBannerBinding;

public final class OfferBannerViewHolder extends RecyclerView.ViewHolder {
    public final OfferBannerBinding binding;

    public OfferBannerViewHolder(OfferBannerBinding offerBannerBinding) {
        super((CardView) offerBannerBinding.root);
        this.binding = offerBannerBinding;
    }
}
