/*
 * Keeps the bubble's binding so code binding a message reaches both text views without lookups.
 * The binding's root becomes the item view.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import items.ItemBinding;

/**
 * Holder for a market chat bubble: binding.primaryView the message, secondaryView its time.
 */
public final class MarketChatViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public MarketChatViewHolder(ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
