/*
 * Handles the choice made in DeliveryMethodDialog. It records the method on the current order,
 * logs an analytics event with the method's display name, closes the dialog and then opens the
 * address screen that matches the method.
 */
package app.callbacks;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.singletons.CurrentOrder;

import analytics.ProductAnalytics;
import app.impulse.ui.DeliveryMethodDialog;

public final class DeliveryMethodHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final AddressActivity activity;

    public DeliveryMethodHandler(AddressActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        DeliveryMethod deliveryMethod = (DeliveryMethod) o1;
        com.google.android.material.bottomsheet.BottomSheetDialogFragment dialog = (DeliveryMethodDialog) o2;

        CurrentOrder.Companion
            .getInstance()
            .setDeliveryMethod(deliveryMethod);

        ProductAnalytics.Companion
            .track(
                deliveryMethod.getDisplayName(),
                "delivery_method"
            );

        // The dialog is dismissed before navigating, so it does not stay over the next screen.
        dialog.dismiss();
        // Methods that need a full address go to the activity's full-address flow; all others use
        // the default address screen.
        if (deliveryMethod.getNeedsFullAdress()) {
            activity.openFullAddress();
        } else {
            AddressActivity.openDefault(activity);
        }

        return kotlin.Unit.INSTANCE;
    }
}
