/*
 * Observes the list of orders on the orders screen. Each emission first dismisses the shared
 * loading dialog if it is showing. An empty list then shows an indefinite snackbar; a non-empty
 * list gets a new OrderListAdapter with open, rate and chat callbacks and the showBanner flag.
 */
package orders.ui;

import app.adapters.OrderListAdapter;

import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.caltanor.core.orders.activities.OrdersActivity;

import dialogs.AppDialogs;

import app.databinding.RecommendedProductsBinding;

import java.util.List;

import caltanor.fgl.com.queiroz.R;

public final class OrdersObserver implements androidx.lifecycle.Observer {
    public final OrdersActivity activity;
    /**
     * Passed unchanged to each OrderListAdapter this observer creates.
     */
    public final boolean showBanner;

    @Override
    public final void onChanged(Object value) {
        OrdersActivity activity = this.activity;
        boolean showBanner = this.showBanner;
        List orders = (List) value;
        int tag = OrdersActivity.J;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        Dialog dialog = AppDialogs.loadingDialog;
        // The loading dialog is closed on both paths, so a spinner started before the load does
        // not stay on screen.
        if (dialog != null && (dialog.isShowing() ? 1 : 0) != 0) {
            Dialog dialog1 = AppDialogs.loadingDialog;
            if (dialog1 != null) {
                dialog1.dismiss();
            }
        }
        if (orders.isEmpty()) {
            // LENGTH_INDEFINITE keeps the snackbar until it is dismissed or replaced. The
            // RecyclerView is not touched, so any earlier adapter stays in place.
            Snackbar.make(activity.findViewById(R.id.containerPedidos), activity.getText(R.string.naoFezPedidos), Snackbar.LENGTH_INDEFINITE).show();
        } else {
            // Every non-empty emission sets a new adapter and a new layout manager, replacing the
            // earlier ones instead of notifying them.
            OrderListAdapter adapter = new OrderListAdapter(orders, new OpenOrderAction(activity), new RateOrderAction(activity), new OpenOrderChatAction(activity), showBanner);
            RecommendedProductsBinding binding = activity.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.ordersRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            RecommendedProductsBinding binding1 = activity.binding;
            if (binding1 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding1.ordersRecyclerView.setAdapter(adapter);
        }
    }

    public OrdersObserver(OrdersActivity activity, boolean showBanner) {
        this.activity = activity;
        this.showBanner = showBanner;
    }
}
