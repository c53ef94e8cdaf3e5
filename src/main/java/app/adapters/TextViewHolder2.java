/*
 * View holder whose item view is the binding's root, cast to TextView.
 */
package app.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ListItemBinding;

public final class TextViewHolder2 extends RecyclerView.ViewHolder {
  public final ListItemBinding binding;

  public TextViewHolder2(ListItemBinding listItemBinding) {
    super(getItemView(listItemBinding));
    binding = listItemBinding;
  }

  /**
   * Static so it can run before super; every branch casts root to TextView, so a root of another
   * view class fails the cast.
   */
  private static TextView getItemView(ListItemBinding listItemBinding) {
    switch (listItemBinding.type) {
      default:
        final Object o = listItemBinding.root;
        return (TextView) o;
      case 0:
        return (TextView) listItemBinding.root;
    }
  }
}
