/*
 * Keeps an ItemListBinding and an empty items list created for each holder; the two MixAdapter
 * fields start null and nothing here assigns them.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import bindings.ItemListBinding;

public final class ItemListViewHolder extends RecyclerView.ViewHolder {

    public MixAdapter primaryAdapter;
    public MixAdapter secondaryAdapter;

    public final ItemListBinding binding;
    public final ArrayList items;

    public ItemListViewHolder(ItemListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.items = new ArrayList<>();
    }
}
