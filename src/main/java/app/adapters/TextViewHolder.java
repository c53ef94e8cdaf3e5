/*
 * Wraps a ListItemBinding in a ViewHolder, using the text view chosen by selectTextView as the
 * row's item view and keeping the binding for callers.
 */
package app.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ListItemBinding;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public final ListItemBinding binding;

    // Every binding kind uses its text view as the item's root view.
    private static TextView selectTextView(ListItemBinding binding) {
        TextView textView;
        switch (binding.kind) {
            case 0:
                textView = binding.textView;
                break;
            default:
                textView = binding.textView;
                break;
        }
        return textView;
    }

    public TextViewHolder(ListItemBinding binding) {
        // The selector is static because it runs before super returns, when no instance method may
        // be called; a null text view would make the ViewHolder constructor throw
        // IllegalArgumentException.
        super(selectTextView(binding));
        this.binding = binding;
    }
}
