/*
 * Keeps the OfferBannerBinding of one review row; its root must be a TextView, which
 * PaymentCardReviewAdapter fills with the review text.
 */
package app.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import views.OfferBannerBinding;

public final class CommentViewHolder extends RecyclerView.ViewHolder {

    public final OfferBannerBinding binding;

    public CommentViewHolder(OfferBannerBinding binding) {
        super((TextView) binding.root);
        this.binding = binding;
    }
}
