/*
 * Lists saved payment cards followed by one trailing "add new card" row. getItemCount adds that
 * row, getItemViewType gives the last position addCardViewType and all others cardViewType, and
 * onCreateViewHolder turns those into CardViewHolder or PagarMeCardHolder rows. onBindViewHolder
 * fills the card's title, type text and brand icon, sets a click listener, and checks whichever
 * row matches selectedCard; a null selectedCard checks the add row. Both kinds of row use the same
 * item layout and outline backgrounds.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PagarMeCard;

import java.util.List;
import java.util.Objects;

import application.App;
import kotlin.jvm.functions.Function1;
import databinding.PaymentCardItemBinding;
import app.callbacks.ClickActionListener;
import app.listeners.ActionClickListener;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;

public final class PaymentCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<PagarMeCard> cards;

    /**
     * Read on every bind; changing it only shows after the rows are rebound.
     */
    public PagarMeCard selectedCard;

    public final Function1<PagarMeCard, Unit> onCardSelected;
    /**
     * Instance constants compared in onCreateViewHolder, where any type other than cardViewType
     * becomes the add-card holder.
     */
    public final int cardViewType = 1;
    public final int addCardViewType = 2;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A PagarMeCardHolder is created only for the trailing row, so this branch binds the "add
        // new card" row.
        if (holder instanceof PagarMeCardHolder) {
            PagarMeCardHolder pagarMeCardHolder = (PagarMeCardHolder) holder;
            PagarMeCard selected = this.selectedCard;

            TextView textView = (TextView) pagarMeCardHolder.binding.descriptionTextView;
            // The add row has no description, a fixed title and the default typeface.
            textView.setVisibility(View.GONE);

            ((TextView) pagarMeCardHolder.binding.titleTextView).setText("Adicionar novo cartão");
            ((TextView) pagarMeCardHolder.binding.titleTextView).setTypeface(Typeface.DEFAULT);

            // It shows the generic no-brand icon and hides the brand icon slot.
            ImageView imageView = (ImageView) pagarMeCardHolder.binding.noCardImageView;
            imageView.setVisibility(View.VISIBLE);
            ImageView imageView2 = (ImageView) pagarMeCardHolder.binding.paymentTypeImageView;
            imageView2.setVisibility(View.GONE);

            Context context = App.contextProvider.getContext();
            com.bumptech.glide.Glide.with(context)
                    .load(R.drawable.ic_card_no_brand)
                    .into((ImageView) pagarMeCardHolder.binding.noCardImageView);
            ((ConstraintLayout) pagarMeCardHolder.binding.container).setOnClickListener(new ClickActionListener(pagarMeCardHolder, 4));

            // The add row is checked exactly when no card is selected, for example when the
            // adapter is built with a null selectedCard.
            boolean z = false;
            CheckBox checkBox = (CheckBox) pagarMeCardHolder.binding.selectCheckBox;
            if (selected == null) {
                z = true;
            }
            checkBox.setChecked(z);
            // The background follows the checkbox just set: checked gives button_outline,
            // unchecked gives button_gray_outline.
            int drawable = ((CheckBox) pagarMeCardHolder.binding.selectCheckBox).isChecked() ? R.drawable.button_outline : R.drawable.button_gray_outline;
            ((ConstraintLayout) pagarMeCardHolder.binding.container).setBackgroundResource(drawable);

        } else if (holder instanceof CardViewHolder) {
            List<PagarMeCard> list = this.cards;
            // With a null list getItemCount is 1 and position 0 is the add row, so card rows are
            // bound only when the list exists.
            if (list != null) {
                PagarMeCard card = list.get(position);
                if (card != null) {
                    CardViewHolder cardHolder = (CardViewHolder) holder;
                    PagarMeCard selected = this.selectedCard;

                    TextView titleTextView = (TextView) cardHolder.binding.titleTextView;
                    App.ContextProvider contextProvider = App.contextProvider;
                    // The title is the card_digits string filled with the card's last four digits.
                    titleTextView.setText(contextProvider.getContext().getString(R.string.card_digits, card.getLastFourDigits()));
                    TextView descriptionTextView = (TextView) cardHolder.binding.descriptionTextView;
                    String description;
                    // Only a type of exactly "credit" gets the credit text; any other type, null
                    // included, gets the debit text.
                    if ("credit".equals(card.getType())) {
                        description = "Cartão de Crédito";
                    } else {
                        description = "Cartão de Débito";
                    }
                    descriptionTextView.setText(description);

                    String brand = card.getBrand();
                    com.bumptech.glide.RequestBuilder<Drawable> glide;
                    ImageView imageView;
                    ((ImageView) cardHolder.binding.noCardImageView).setVisibility(View.GONE);
                    ((ImageView) cardHolder.binding.paymentTypeImageView).setVisibility(View.VISIBLE);
                    // Brand must not be null, since switching on a null String throws
                    // NullPointerException; matching is case-sensitive, so "visa" falls to
                    // default. The brand slot was made visible just above, and the known brands
                    // load their icon into it.
                    switch (brand) {

                        case "Amex":
                            Context amexContext = contextProvider.getContext();
                            glide = com.bumptech.glide.Glide.with(amexContext).load(R.drawable.ic_card_brand_amex);
                            imageView = (ImageView) cardHolder.binding.paymentTypeImageView;
                            break;
                        case "Elo":
                            Context eloContext = contextProvider.getContext();
                            glide = com.bumptech.glide.Glide.with(eloContext).load(R.drawable.ic_card_brand_elo);
                            imageView = (ImageView) cardHolder.binding.paymentTypeImageView;
                            break;
                        case "Maestro":
                            Context maestroContext = contextProvider.getContext();
                            glide = com.bumptech.glide.Glide.with(maestroContext).load(R.drawable.ic_card_brand_maestro);
                            imageView = (ImageView) cardHolder.binding.paymentTypeImageView;
                            break;
                        case "Mastercard":
                            Context mastercardContext = contextProvider.getContext();
                            glide = com.bumptech.glide.Glide.with(mastercardContext).load(R.drawable.ic_card_brand_mastercard);
                            imageView = (ImageView) cardHolder.binding.paymentTypeImageView;
                            break;
                        case "Visa":
                            Context visaContext = contextProvider.getContext();
                            glide = com.bumptech.glide.Glide.with(visaContext).load(R.drawable.ic_card_brand_visa);
                            imageView = (ImageView) cardHolder.binding.paymentTypeImageView;
                            break;
                        // An unknown brand reverses the visibilities set before the switch and
                        // loads the generic icon into the no-brand slot.
                        default:

                            ImageView imageView4 = (ImageView) cardHolder.binding.noCardImageView;
                            imageView4.setVisibility(View.VISIBLE);

                            ImageView imageView5 = (ImageView) cardHolder.binding.paymentTypeImageView;
                            imageView5.setVisibility(View.GONE);

                            Context defaultContext = contextProvider.getContext();
                            glide = com.bumptech.glide.Glide.with(defaultContext)
                                    .load(R.drawable.ic_card_no_brand);
                            imageView = (ImageView) cardHolder.binding.noCardImageView;
                            break;
                    }
                    // Each case picks both the request and its target view, so one into call
                    // serves all of them.
                    glide.into(imageView);

                    ((ConstraintLayout) cardHolder.binding.container).setOnClickListener(new ActionClickListener(cardHolder, card, 9));

                    CheckBox checkBox = (CheckBox) cardHolder.binding.selectCheckBox;
                    boolean isSelected;
                    // With no selection a card is checked only when its own id is null; otherwise
                    // the ids are compared with Objects.equals, so id "a" against selected id "a"
                    // checks the row.
                    if (selected == null) {
                        isSelected = Objects.equals(card.getId(), null);
                    } else {
                        isSelected = Objects.equals(card.getId(), selected.getId());
                    }
                    checkBox.setChecked(isSelected);
                    // Same outline rule as the add row.
                    int drawable = ((CheckBox) cardHolder.binding.selectCheckBox).isChecked() ? R.drawable.button_outline : R.drawable.button_gray_outline;
                    ((ConstraintLayout) cardHolder.binding.container).setBackgroundResource(drawable);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        List<PagarMeCard> list = this.cards;
        int count;
        // Cards plus one row, for example 3 cards give 4 rows with the cards at 0 to 2 and the add
        // row at 3; a null list gives 1.
        if (list == null) {
            count = 0;
        } else {
            count = list.size();
        }
        // One extra row for the "add new card" item
        count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 cards, position 3 gives 3 + 1 == 4, so it is the add row; positions 0 to 2 are
        // card rows.
        return position + 1 == getItemCount() ? this.addCardViewType : this.cardViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == this.cardViewType) {
            PaymentCardItemBinding inflate = PaymentCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

            return new CardViewHolder(inflate, this.onCardSelected);
        }
        // The add row inflates the same layout as a card row and differs only in how
        // onBindViewHolder fills it.
        PaymentCardItemBinding inflate = PaymentCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new PagarMeCardHolder(inflate, this.onCardSelected);
    }

    /**
     * The list and selection are stored as given, with no copy.
     */
    public PaymentCardAdapter(List<PagarMeCard> cards, PagarMeCard selectedCard, Function1<? super PagarMeCard, Unit> onCardSelected) {
        this.cards = cards;
        this.selectedCard = selectedCard;
        this.onCardSelected = (Function1) onCardSelected;
    }
}
