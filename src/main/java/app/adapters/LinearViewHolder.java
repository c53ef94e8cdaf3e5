/*
 * Keeps one BrandInfoBinding whose root must be a LinearLayout; otherwise the cast in the
 * constructor throws.
 */
package app.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BrandInfoBinding;

public final class LinearViewHolder extends RecyclerView.ViewHolder {

    public final BrandInfoBinding binding;

    public LinearViewHolder(BrandInfoBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
