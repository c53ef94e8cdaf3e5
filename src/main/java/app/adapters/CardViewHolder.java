/*
 * Row holder for one saved payment card, keeping the inflated card item binding and the callback
 * that receives the chosen card; PaymentCardAdapter builds one for every card row.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PagarMeCard;

import kotlin.jvm.functions.Function1;
import databinding.PaymentCardItemBinding;
import kotlin.Unit;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final PaymentCardItemBinding binding;
    public final Function1<PagarMeCard, Unit> onCardClick;
    public static final int defaultViewType = 0;

    public CardViewHolder(PaymentCardItemBinding binding, Function1<? super PagarMeCard, Unit> onCardClick) {
        super(binding.getRoot());
        this.binding = binding;
        // The unchecked cast narrows the wildcard parameter to the exact Function1 type the field
        // declares, without copying or checking the function.
        this.onCardClick = (Function1) onCardClick;
    }
}
