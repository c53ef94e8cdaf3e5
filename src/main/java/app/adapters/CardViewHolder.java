package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PagarMeCard;

import callbacks.UnaryCallback;
import databinding.PaymentCardItemBinding;
import results.NoValue;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final PaymentCardItemBinding binding;
    public final UnaryCallback<PagarMeCard, NoValue> onCardClick;
    public static final int defaultViewType = 0;

    /**
     * Built by PaymentCardAdapter for saved-card rows; onCardClick receives that adapter's
     * onCardSelected.
     */
    public CardViewHolder(PaymentCardItemBinding binding, UnaryCallback<? super PagarMeCard, NoValue> onCardClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.onCardClick = (UnaryCallback) onCardClick;
    }
}
