/*
 * Wraps a header item view, which must be a TextView, in a ListItemBinding that uses the same view
 * as both its root and its text.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ListItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public ListItemBinding binding;

    public SectionHeaderViewHolder(View customItemView) {
        super(customItemView);
        Intrinsics.checkNotNullParameter(customItemView, "customItemView");
        // A view that is not a TextView throws a ClassCastException here.
        TextView textView = (TextView) customItemView;
        binding = new ListItemBinding(textView, textView, 12);
    }
}
