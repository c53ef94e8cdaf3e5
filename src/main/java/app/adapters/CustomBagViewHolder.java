package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CustomBagItemBinding;
import com.caltanor.core.model.CustomBag;

/**
 * Holder for one bag choice row. It also keeps the bag count from when it was created.
 */
public final class CustomBagViewHolder extends RecyclerView.ViewHolder {

    public final CustomBagItemBinding binding;
    /**
     * This is compared with position + 1 to hide the divider on the last row.
     */
    public final int bagCount;
    public final bf.l_2<CustomBag, re.j> onClick;

    public CustomBagViewHolder(CustomBagItemBinding binding, int bagCount, bf.l_2<? super CustomBag, re.j> onClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.bagCount = bagCount;
        this.onClick = (bf.l_2<CustomBag, re.j>) onClick;
    }
}
