package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a user chat bubble.
 */
public final class UserChatViewHolder extends RecyclerView.ViewHolder {
    public final androidx.fragment.app.h0_2 binding;

    public UserChatViewHolder(androidx.fragment.app.h0_2 binding) {
        // The view passed to super comes from binding.j(), the same view the adapter redraws after
        // binding.
        super(binding.j());
        this.binding = binding;
    }
}
