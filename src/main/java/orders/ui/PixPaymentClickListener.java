/*
 * Click listener that opens a Pix payment bottom sheet for one order. The sheet gets the date,
 * title and amount captured at construction, plus the order's total price and number read at click
 * time.
 */
package orders.ui;

import android.view.View;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.model.Order;

import app.impulse.ui.PixPaymentBottomSheet;

import java.util.Date;

public final class PixPaymentClickListener implements View.OnClickListener {
    public final Date date;
    public final String title;
    /**
     * May be null. onClick then passes 0.0 instead of unboxing it.
     */
    public final Integer amount;
    public final Order order;
    public final OrderDetailActivity activity;

    public PixPaymentClickListener(Date date, String title, Integer amount, Order order, OrderDetailActivity activity) {
        this.date = date;
        this.title = title;
        this.amount = amount;
        this.order = order;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Date date = this.date;
        String title = this.title;
        Integer amount = this.amount;
        Order order = this.order;
        androidx.fragment.app.FragmentActivity activity = this.activity;
        int value = OrderDetailActivity.J;
        // A null order or activity throws NullPointerException here, before the sheet is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(order, "$order");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        androidx.fragment.app.DialogFragment sheet;
        (sheet = new PixPaymentBottomSheet(date, title, amount == null ? 0.0 : amount.intValue(), order.getTotalPrice(), order.getNumber()))
                .show(activity.getSupportFragmentManager(), "Pix bottom sheet");
    }
}
