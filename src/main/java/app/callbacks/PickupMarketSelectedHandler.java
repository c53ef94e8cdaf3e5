/*
 * Connects the pickup store dialog to the address screen: the store goes to the activity's
 * selectPickupMarket, and the row index is not used.
 */
package app.callbacks;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.SimplifiedMarket;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The store the customer picked in the pickup dialog (its row and the store) goes to the address
 * screen.
 */
public final class PickupMarketSelectedHandler extends Lambda<Unit> implements Function2<Integer, SimplifiedMarket, Unit> {
    public final AddressActivity activity;

    public PickupMarketSelectedHandler(AddressActivity activity) {
        // The 2 passed to super is the number of arguments, matching Function2.
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer which, SimplifiedMarket market) {
        activity.selectPickupMarket(market);
        return Unit.INSTANCE;
    }
}
