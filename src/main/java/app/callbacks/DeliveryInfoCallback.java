/*
 * Adapts the information screen's refreshDeliveryInfo to a Kotlin () -> Unit. It holds the
 * activity, so the sheet can call back without knowing the screen's type.
 */
package app.callbacks;

import com.caltanor.core.activities.InformationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the delivery information sheet changed the delivery address: the information screen
 * shows the new address.
 */
public final class DeliveryInfoCallback extends Lambda<Unit> implements Function0<Unit> {
    public final InformationActivity activity;

    public DeliveryInfoCallback(InformationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.refreshDeliveryInfo();
        return Unit.INSTANCE;
    }
}
