/*
 * Keeps the MixBinding of a user chat row and builds the ViewHolder from the binding's j() result.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;
import databinding.MixBinding;

public final class UserChatViewHolder extends RecyclerView.ViewHolder {
    public final MixBinding binding;

    public UserChatViewHolder(MixBinding binding) {
        super(binding.j());
        this.binding = binding;
    }
}
