/*
 * A ViewHolder, whatever the class name says: it keeps the card binding and the tap callback. The
 * callback's type is narrowed once so it can be invoked with a MainMenuItem. VIEW_TYPE is fixed at
 * 1.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import bindings.MainMenuBinding;

import com.caltanor.core.enums.MainMenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A main menu card (MultiTypeAdapter view type 1); a tap reports its item to onItemClick. */
public final class MainMenuAdapter extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 1;

    public final MainMenuBinding binding;
    public final Function1<MainMenuItem, Unit> onItemClick;

    public MainMenuAdapter(MainMenuBinding binding, Function1<? super MainMenuItem, Unit> onItemClick) {
        super(binding.root);
        this.binding = binding;
        this.onItemClick = (Function1<MainMenuItem, Unit>) onItemClick;
    }
}
