package app.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import lists.LinearBinding;

/**
 * Plain holder. The binding's root must be a LinearLayout.
 */
public final class LinearViewHolder extends RecyclerView.ViewHolder {

    public final LinearBinding binding;

    public LinearViewHolder(LinearBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
