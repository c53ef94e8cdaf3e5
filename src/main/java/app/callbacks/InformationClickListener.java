/*
 * Click listener for InformationActivity that either goes back or opens the delivery information
 * bottom sheet, depending on type.
 */
package app.callbacks;

import android.view.View;

import app.impulse.ui.DeliveryInfoBottomSheet;
import com.caltanor.core.activities.InformationActivity;

public final class InformationClickListener implements View.OnClickListener {
    // 0 goes back, any other value opens the delivery information sheet.
    public final int type;
    public final InformationActivity activity;

    public InformationClickListener(InformationActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DeliveryInfoBottomSheet deliveryInfoBottomSheet;
        switch (this.type) {
            case 0:
                InformationActivity informationActivity = this.activity;
                // This uses the activity's own back handling.
                informationActivity.onBackPressed();
                return;
            default:
                InformationActivity informationActivity2 = this.activity;
                // Each click builds a new sheet, with a DeliveryInfoCallback tied to the activity,
                // and shows it through the activity's fragment manager under a fixed tag.
                deliveryInfoBottomSheet = new DeliveryInfoBottomSheet(new DeliveryInfoCallback(informationActivity2));
                deliveryInfoBottomSheet.show(informationActivity2.getSupportFragmentManager(), "Delivery Information Bottom Sheet");
                return;
        }
    }
}
