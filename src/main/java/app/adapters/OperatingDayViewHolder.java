package app.adapters;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import functions.BinaryCallback;
import com.caltanor.core.model.OperatingDay;
import lang.Unit;
import operating.OperatingDayBinding;

/**
 * Row for an operating day. onClick takes the day and an Integer, both supplied by the binding
 * code.
 */
public final class OperatingDayViewHolder extends RecyclerView.ViewHolder {

    public final OperatingDayBinding binding;
    public final BinaryCallback<OperatingDay, Integer, Unit> onClick;

    public OperatingDayViewHolder(OperatingDayBinding binding, BinaryCallback<? super OperatingDay, ? super Integer, Unit> onClick) {
        // binding.root must be a CardView, or this cast throws ClassCastException.
        super((CardView) binding.root);
        this.binding = binding;
        this.onClick = (BinaryCallback<OperatingDay, Integer, Unit>) onClick;
    }
}
