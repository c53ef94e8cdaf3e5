/*
 * Row holder for one missing-item option, keeping the row binding, the adapter position and the
 * row count given at creation, and the callback that receives the clicked option.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.MissingItemOption;

import bindings.CustomBagItemBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class MissingItemViewHolder extends RecyclerView.ViewHolder {

    public final CustomBagItemBinding binding;
    /**
     * Final and set once in the constructor, so it keeps the position given at creation even if
     * RecyclerView later binds this holder at another index.
     */
    public final int position;
    /** The option count when the row was made; the row at itemCount - 1 hides its divider. */
    public final int itemCount;
    public final Function1<MissingItemOption, Unit> onOptionClick;
    public static final int defaultViewType = 0;

    /**
     * The position argument is stored twice, as position and as itemCount; the holder keeps no
     * other count.
     */
    public MissingItemViewHolder(CustomBagItemBinding binding, int position, Function1<? super MissingItemOption, Unit> onOptionClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.position = position;
        this.itemCount = position;
        // The wildcard callback is cast to the exact Function1 field type, with no copy or null
        // check.
        this.onOptionClick = (Function1) onOptionClick;
    }
}
