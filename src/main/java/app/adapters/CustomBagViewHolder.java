/*
 * Keeps one bag row's binding, the list size at creation time and the selection callback.
 * CustomBagAdapter reads these when it binds the row and wires its clicks.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CustomBagItemBinding;
import com.caltanor.core.model.CustomBag;

public final class CustomBagViewHolder extends RecyclerView.ViewHolder {

    public final CustomBagItemBinding binding;
    public final int bagCount;
    public final kotlin.jvm.functions.Function1<CustomBag, kotlin.Unit> onClick;
    public static final int DEFAULT_VALUE = 0;

    /**
     * The adapter uses bagCount to find the final row and hide its separator.
     */
    public CustomBagViewHolder(CustomBagItemBinding binding, int bagCount, kotlin.jvm.functions.Function1<? super CustomBag, kotlin.Unit> onClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.bagCount = bagCount;
        this.onClick = (kotlin.jvm.functions.Function1<CustomBag, kotlin.Unit>) onClick;
    }
}
