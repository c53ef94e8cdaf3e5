/*
 * Keeps one banner row's ProductListBinding and the callback meant for a tapped Banner; nothing
 * here invokes that callback.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.caltanor.core.orders.model.Banner;
import layouts.ProductListBinding;
import kotlin.Unit;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final ProductListBinding binding;
    public final Function1<Banner, Unit> onClick;

    public BannerViewHolder(ProductListBinding binding, Function1<? super Banner, Unit> onClick) {
        // The cast throws ClassCastException unless the binding's root is a ConstraintLayout.
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.onClick = (Function1<Banner, Unit>) onClick;
    }
}
