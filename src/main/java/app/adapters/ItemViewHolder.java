/*
 * Row holder that keeps an ItemBinding and hands its root view to RecyclerView as the item view.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import items.ItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
  @NonNull
  public final ItemBinding binding;

  public ItemViewHolder(@NonNull ItemBinding viewBinding) {
    super(viewBinding.getRoot());
    this.binding = viewBinding;
  }
}
