/*
 * Keeps one day card's OperatingDayBinding, whose root must be a CardView, and a callback taking
 * an OperatingDay and an Integer; nothing here invokes it.
 */
package app.adapters;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;
import com.caltanor.core.model.OperatingDay;
import kotlin.Unit;
import operating.OperatingDayBinding;

public final class OperatingDayViewHolder extends RecyclerView.ViewHolder {

    public final OperatingDayBinding binding;
    /**
     * Stored as given; the unchecked cast only narrows the wildcard types.
     */
    public final Function2<OperatingDay, Integer, Unit> onClick;

    public OperatingDayViewHolder(OperatingDayBinding binding, Function2<? super OperatingDay, ? super Integer, Unit> onClick) {
        super((CardView) binding.root);
        this.binding = binding;
        this.onClick = (Function2<OperatingDay, Integer, Unit>) onClick;
    }
}
