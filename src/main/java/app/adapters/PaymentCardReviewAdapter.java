/*
 * Serves two kinds of list, chosen once by the constructor's viewType: 0 shows saved payment cards
 * (PagarMeCard) from card_list_item, and any other value shows review texts (Review) in a single
 * TextView row. This field, not the view type RecyclerView passes in, picks the layout in
 * onCreateViewHolder, the binding in onBindViewHolder and the count in getItemCount, so every row
 * of one adapter is in the same mode. Card mode accepts a null list, while review mode reads the
 * list without a null check.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.Review;

import databinding.PaymentCardItemBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import views.OfferBannerBinding;
import application.App;

import java.util.List;
import java.util.Objects;

import caltanor.fgl.com.queiroz.R;

public final class PaymentCardReviewAdapter extends RecyclerView.Adapter {

    /**
     * Fixed for the adapter's lifetime; getItemViewType is not overridden, so every row reports
     * type 0 to RecyclerView whatever the mode.
     */
    public final int viewType;
    /**
     * A raw list holding PagarMeCard elements in card mode and Review elements otherwise; a
     * mismatch throws ClassCastException at bind time.
     */
    public final List items;

    public PaymentCardReviewAdapter(List items, int viewType) {
        super();
        this.viewType = viewType;

        // Only viewType 1 rejects a null list; 0 and every other value store it as given.
        switch (viewType) {
            default: {
                this.items = items;
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(items, "reviews");
                this.items = items;
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter is ignored in favour of the field.
        switch (this.viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                final View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.card_list_item, parent, false);
                final ConstraintLayout layout = (ConstraintLayout) view;

                // As in the other adapters, i tracks the ID being looked up, so the exception
                // below names the first missing view, for example extraOptionsButton if only that
                // one is absent.
                int i = R.id.cardNumberValue;
                final TextView cardNumberValue = (TextView) ViewBindings.findChildViewById(view, i);
                if (cardNumberValue != null) {
                    i = R.id.descriptionTextView;
                    final TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (descriptionTextView != null) {
                        i = R.id.extraOptionsButton;
                        final ImageView extraOptionsButton = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (extraOptionsButton != null) {
                            i = R.id.paymentTypeImageView;
                            final ImageView paymentTypeImageView = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (paymentTypeImageView != null) {
                                final PaymentCardItemBinding binding =
                                        new PaymentCardItemBinding(layout, layout, cardNumberValue, descriptionTextView, extraOptionsButton, paymentTypeImageView);
                                return new PagarMeCardHolder(binding);
                            }
                        }
                    }
                }
                // Reached when any required card view is missing; inflation succeeded, but the
                // binding cannot be built.
                final String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                final View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.comment_recycler_item, parent, false);
                // Throws NullPointerException with the message rootView if nothing was inflated;
                // the root must itself be a TextView.
                Objects.requireNonNull(view, "rootView");
                final TextView textView = (TextView) view;
                final OfferBannerBinding binding = new OfferBannerBinding(textView, textView, 13);
                return new CommentViewHolder(binding);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                final PagarMeCardHolder viewHolder = (PagarMeCardHolder) holder;
                // A null list or a null element binds nothing and leaves the holder as it was.
                final List elements = items;

                if (elements != null) {
                    final PagarMeCard card = (PagarMeCard) elements.get(position);

                    if (card != null) {
                        // Fills card_digits with the last four digits and sets the description to
                        // Cartão de Crédito only when the type equals credit exactly; any other
                        // type, null included, shows Cartão de Débito.
                        viewHolder.binding.cardNumber.setText(App.contextProvider.getContext().getString(R.string.card_digits, card.getLastFourDigits()));
                        ((TextView) viewHolder.binding.description)
                                .setText(Intrinsics.areEqual(card.getType(), "credit") ? "Cartão de Crédito" : "Cartão de Débito");

                        // A switch on a String throws NullPointerException for a null brand, and
                        // matching is exact and case-sensitive, so visa in lower case falls
                        // through to the no-brand icon.
                        switch (card.getBrand()) {
                            case "Mastercard": {
                                final Context context = App.contextProvider.getContext();
                                // Each branch loads a drawable resource into paymentType through
                                // Glide, replacing the image left by a recycled holder.
                                Glide.with(context)
                                        .load(R.drawable.ic_card_brand_mastercard)
                                        .into((ImageView) viewHolder.binding.paymentType);
                                break;
                            }
                            case "Visa": {
                                final Context context = App.contextProvider.getContext();
                                Glide.with(context)
                                        .load(R.drawable.ic_card_brand_visa)
                                        .into((ImageView) viewHolder.binding.paymentType);
                                break;
                            }
                            case "Elo": {
                                final Context context = App.contextProvider.getContext();
                                Glide.with(context)
                                        .load(R.drawable.ic_card_brand_elo)
                                        .into((ImageView) viewHolder.binding.paymentType);
                                break;
                            }
                            case "Amex": {
                                final Context context = App.contextProvider.getContext();
                                Glide.with(context)
                                        .load(R.drawable.ic_card_brand_amex)
                                        .into((ImageView) viewHolder.binding.paymentType);
                                break;
                            }
                            case "Maestro": {
                                final Context context = App.contextProvider.getContext();
                                Glide.with(context)
                                        .load(R.drawable.ic_card_brand_maestro)
                                        .into((ImageView) viewHolder.binding.paymentType);
                                break;
                            }
                            // Any brand other than the five named ones gets the generic
                            // ic_card_no_brand drawable.
                            default: {
                                final Context context = App.contextProvider.getContext();
                                Glide.with(context)
                                        .load(R.drawable.ic_card_no_brand)
                                        .into((ImageView) viewHolder.binding.paymentType);
                                break;
                            }
                        }
                    }
                }
                break;
            }
            default: {
                final CommentViewHolder viewHolder = (CommentViewHolder) holder;
                // Reads the list with no null check; the element must be a non-null Review, or the
                // next line throws.
                final Review review = (Review) ((List) items).get(position);

                Intrinsics.checkNotNullParameter(review, "review");
                ((TextView) viewHolder.binding.content).setText(review.getText());
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0: {
                final List elements = items;
                // Matches the null tolerance of card binding: a null list gives zero rows.
                return elements == null ? 0 : elements.size();
            }
            default: {
                // Review mode assumes a non-null list here.
                return items.size();
            }
        }
    }
}
