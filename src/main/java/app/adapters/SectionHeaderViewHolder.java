package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.SectionHeaderBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for a section header. The item view must be a TextView, or the cast throws
 * ClassCastException.
 */
public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public SectionHeaderBinding binding;

    public SectionHeaderViewHolder(View customItemView) {
        super(customItemView);
        Intrinsics.checkNotNullParameter(customItemView, "customItemView");
        TextView textView = (TextView) customItemView;
        binding = new SectionHeaderBinding(textView, textView, 12);
    }
}
