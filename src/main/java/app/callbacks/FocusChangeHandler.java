/*
 * Focus listener with two behaviors chosen by type. With 0 it turns a field of
 * OrderEditingCheckoutActivity into a launcher for ProductsSearchActivity. Any other value tells
 * DeliveryInfoBottomSheet when its field loses focus.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.impulse.ui.DeliveryInfoBottomSheet;
import com.caltanor.core.activities.OrderEditingCheckoutActivity;
import com.caltanor.core.activities.ProductsSearchActivity;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    public FocusChangeHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        OrderEditingCheckoutActivity orderEditingCheckoutActivity;
        switch (this.type) {
            case 0:
                orderEditingCheckoutActivity = (OrderEditingCheckoutActivity) this.target;
                if (z) {
                    // Clearing focus first keeps the field from holding it. The next time it is
                    // focused, the listener fires again and reopens the search.
                    view.clearFocus();
                    orderEditingCheckoutActivity.startActivity(new Intent(orderEditingCheckoutActivity, ProductsSearchActivity.class));
                    return;
                }
                return;
            default:
                DeliveryInfoBottomSheet deliveryInfoBottomSheet = (DeliveryInfoBottomSheet) this.target;
                if (!z) {
                    deliveryInfoBottomSheet.onFocusLost();
                    return;
                }
                return;
        }
    }
}
