/*
 * Keeps a flipbook row's FlipbookBinding and a callback meant for a tapped Flipbook; nothing here
 * calls it.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.caltanor.core.model.Flipbook;
import kotlin.Unit;
import ui.FlipbookBinding;

public final class FlipbookViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final FlipbookBinding binding;
    public final Function1<Flipbook, Unit> onClick;

    public FlipbookViewHolder(FlipbookBinding binding, Function1<? super Flipbook, Unit> onClick) {
        // The cast throws ClassCastException unless the binding's root is a ConstraintLayout.
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.onClick = (Function1<Flipbook, Unit>) onClick;
    }
}
