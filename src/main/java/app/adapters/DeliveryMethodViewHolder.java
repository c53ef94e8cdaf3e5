/*
 * Holds one delivery-method row for a RecyclerView. It keeps the binding, whose root becomes the
 * item view, the dialog the row belongs to, a callback that takes a delivery method and that
 * dialog, and a market id.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.DeliveryMethod;

import app.impulse.ui.DeliveryMethodDialog;
import databinding.DeliveryMethodBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DeliveryMethodViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_TYPE = 0;

    public final DeliveryMethodBinding binding;
    public final DeliveryMethodDialog dialog;

    public final Function2<DeliveryMethod, DeliveryMethodDialog, Unit> onClickListener;
    public final String marketId;

    public DeliveryMethodViewHolder(DeliveryMethodBinding binding, DeliveryMethodDialog dialog, Function2<? super DeliveryMethod, ? super DeliveryMethodDialog, Unit> onClickListener, String marketId) {
        super(binding.root);
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        Intrinsics.checkNotNullParameter(marketId, "marketId");

        this.binding = binding;
        this.dialog = dialog;
        // The cast only narrows the wildcard type the constructor accepts, so callers may pass a
        // listener declared over a supertype of DeliveryMethod or of the dialog.
        this.onClickListener = (Function2<DeliveryMethod, DeliveryMethodDialog, Unit>) onClickListener;

        this.marketId = marketId;
    }
}
