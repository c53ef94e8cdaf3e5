/*
 * Builds its own binding: the constructor finds scheduleButton inside a CardView item view and
 * wraps both in a ProductListBinding stored in scheduleBinding. The onClick callback is only
 * stored; nothing here invokes it.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.caltanor.core.model.OperatingTime;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import layouts.ProductListBinding;
import kotlin.Unit;

import caltanor.fgl.com.queiroz.R;

public final class OperatingTimeScheduleViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final View customItemView;
    public final Function1<OperatingTime, Unit> onClick;
    /**
     * Not final, so it can be replaced after construction; it starts as the binding built below.
     */
    public ProductListBinding scheduleBinding;

    public OperatingTimeScheduleViewHolder(
            View customItemView,
            Function1<? super OperatingTime, Unit> onClick) {
        super(customItemView);
        Intrinsics.checkNotNullParameter(customItemView, "customItemView");

        this.customItemView = customItemView;
        this.onClick = (Function1<OperatingTime, Unit>) onClick;

        // The item view passed in must itself be a CardView, or this cast throws
        // ClassCastException.
        final CardView cardView = (CardView) customItemView;
        final TextView scheduleButton = (TextView) ViewBindings.findChildViewById(customItemView, R.id.scheduleButton);

        // A missing scheduleButton aborts construction with an exception naming its resource ID.
        if (scheduleButton == null) {
            final String resourceName = customItemView.getResources().getResourceName(R.id.scheduleButton);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        scheduleBinding = new ProductListBinding(cardView, cardView, scheduleButton, 7);
    }
}
