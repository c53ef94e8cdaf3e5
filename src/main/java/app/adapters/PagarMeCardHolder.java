/*
 * View holder for a payment card row. It keeps the generated item binding, uses the binding's root
 * as the item view, and stores an optional callback that takes a card. The one-argument
 * constructor delegates with a null callback.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import databinding.PaymentCardItemBinding;
import com.caltanor.core.model.PagarMeCard;

public final class PagarMeCardHolder extends RecyclerView.ViewHolder {

    public static final int STABLE;

    public final PaymentCardItemBinding binding;
    public final kotlin.jvm.functions.Function1<PagarMeCard, kotlin.Unit> onCardClick;

    static {
        STABLE = 0;
    }

    /**
     * super receives binding.getRoot(), so RecyclerView measures and recycles the inflated root
     * layout.
     */
    public PagarMeCardHolder(final PaymentCardItemBinding binding, final kotlin.jvm.functions.Function1<? super PagarMeCard, kotlin.Unit> onCardClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.onCardClick = (kotlin.jvm.functions.Function1<PagarMeCard, kotlin.Unit>) onCardClick;
    }

    /** A card row with no click callback, as the card review list shows it. */
    public PagarMeCardHolder(final PaymentCardItemBinding binding) {
        this(binding, null);
    }
}
