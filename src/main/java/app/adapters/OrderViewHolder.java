/*
 * Row holder for one order, keeping the row binding, the details, cancel and repeat callbacks that
 * each receive the Order, and a flag saying whether actions are shown. All fields are final and
 * set once in the constructor.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.orders.model.Order;

import kotlin.jvm.functions.Function1;
import databinding.OrderBinding;
import kotlin.Unit;

public final class OrderViewHolder extends RecyclerView.ViewHolder {

    public final OrderBinding binding;
    public final boolean showActions;
    public final Function1<Order, Unit> onDetailsClick;
    public final Function1<Order, Unit> onCancelClick;
    public final Function1<Order, Unit> onRepeatClick;
    public static final int defaultViewType = 0;

    /**
     * Each wildcard callback is cast to the exact Function1 field type without a copy or null
     * check; showActions comes last in the arguments.
     */
    public OrderViewHolder(OrderBinding binding, Function1<? super Order, Unit> onDetailsClick, Function1<? super Order, Unit> onCancelClick, Function1<? super Order, Unit> onRepeatClick, boolean showActions) {
        super(binding.getRoot());
        this.binding = binding;
        this.onDetailsClick = (Function1) onDetailsClick;
        this.onCancelClick = (Function1) onCancelClick;
        this.onRepeatClick = (Function1) onRepeatClick;
        this.showActions = showActions;
    }
}
