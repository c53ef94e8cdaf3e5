package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.orders.model.Order;

import callbacks.UnaryCallback;
import databinding.OrderBinding;
import results.NoValue;

public final class OrderViewHolder extends RecyclerView.ViewHolder {

    public final OrderBinding binding;
    /**
     * Stored for whoever binds this holder; this class does not read it.
     */
    public final boolean showActions;
    public final UnaryCallback<Order, NoValue> onDetailsClick;
    public final UnaryCallback<Order, NoValue> onCancelClick;
    public final UnaryCallback<Order, NoValue> onRepeatClick;
    public static final int defaultViewType = 0;

    public OrderViewHolder(OrderBinding binding, UnaryCallback<? super Order, NoValue> onDetailsClick, UnaryCallback<? super Order, NoValue> onCancelClick, UnaryCallback<? super Order, NoValue> onRepeatClick, boolean showActions) {
        super(binding.getRoot());
        this.binding = binding;
        // A callback taking any supertype of Order also takes an Order, so the raw casts keep
        // calls type-correct.
        this.onDetailsClick = (UnaryCallback) onDetailsClick;
        this.onCancelClick = (UnaryCallback) onCancelClick;
        this.onRepeatClick = (UnaryCallback) onRepeatClick;
        this.showActions = showActions;
    }
}
