/*
 * Keeps the inflated row binding so the chat adapter can set the header's views. The root becomes
 * the holder's item view.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ListItemBinding;

/**
 * Holder for a date header of the chat.
 */
public final class ChatHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;

    public ChatHeaderViewHolder(ListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
