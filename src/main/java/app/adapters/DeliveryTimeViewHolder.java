/*
 * Keeps one time-slot card's OperatingTimeItemBinding, whose root must be a CardView, and the slot
 * callback; OperatingTimeAdapter creates it and wires a card click to invoke that callback with
 * the bound OperatingTime.
 */
package app.adapters;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.caltanor.core.model.OperatingTime;
import items.OperatingTimeItemBinding;
import kotlin.Unit;

public final class DeliveryTimeViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final OperatingTimeItemBinding binding;
    public final Function1<OperatingTime, Unit> onClick;

    public DeliveryTimeViewHolder(OperatingTimeItemBinding binding, Function1<? super OperatingTime, Unit> onClick) {
        super((CardView) binding.root);
        this.binding = binding;
        this.onClick = (Function1<OperatingTime, Unit>) onClick;
    }
}
