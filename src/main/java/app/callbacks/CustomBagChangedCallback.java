/*
 * Refreshes the information screen's list when invoked, ignoring its single argument and redrawing
 * every row through notifyDataSetChanged. It does nothing while no adapter is attached.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.InformationActivity;

import app.databinding.InformationBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CustomBagChangedCallback extends Lambda implements Function1 {
    public final InformationActivity activity;

    @Override
    public final Object invoke(Object obj) {
        InformationBinding informationBinding = this.activity.binding;
        RecyclerView.Adapter adapter = informationBinding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // It always returns Unit, so callers get no signal of whether a refresh happened.
        return Unit.INSTANCE;
    }

    public CustomBagChangedCallback(InformationActivity informationActivity) {
        super(1);
        this.activity = informationActivity;
    }
}
