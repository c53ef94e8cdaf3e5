/*
 * Holds one privacy menu row: its ItemBinding, whose root becomes the item view, plus the callback
 * for a tapped PrivacyMenuItem.
 */
package app.adapters;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.enums.PrivacyMenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import items.ItemBinding;

public final class PrivacyMenuViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ItemBinding binding;
    public final Function1<PrivacyMenuItem, Unit> onItemClick;

    public PrivacyMenuViewHolder(ItemBinding itemBinding, Function1<? super PrivacyMenuItem, Unit> function1) {
        // The binding's root must be a CardView, or construction fails with ClassCastException.
        super((CardView) itemBinding.rootView);
        this.binding = itemBinding;
        this.onItemClick = (Function1<PrivacyMenuItem, Unit>) function1;
    }
}
