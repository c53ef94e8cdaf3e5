/*
 * Reacts to the reminder frequency radio buttons in ProductListReminderConfigActivity. The
 * monthly, biweekly and weekly choices set frequencyDays to 30, 15 or 7 and hide the custom
 * quantity area; any other choice shows that area and seeds it with the current day count. Every
 * change ends with a call to updateReminder.
 */
package app.callbacks;

import android.widget.RadioGroup;

import com.caltanor.core.activities.ProductListReminderConfigActivity;

import app.databinding.ProductListReminderConfigBinding;
import caltanor.fgl.com.queiroz.R;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderFrequencyListener implements RadioGroup.OnCheckedChangeListener {
    public final ProductListReminderConfigActivity $activity;

    public ReminderFrequencyListener(ProductListReminderConfigActivity productListReminderConfigActivity) {
        this.$activity = productListReminderConfigActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ProductListReminderConfigActivity productListReminderConfigActivity = this.$activity;
        int i2 = ProductListReminderConfigActivity.REQUEST_CODE;
        // The activity must already have its binding set; each branch throws if it is missing.
        Intrinsics.checkNotNullParameter(productListReminderConfigActivity, "this$0");
        // Preset choices replace frequencyDays outright, so a custom value typed earlier is lost.
        if (i == R.id.monthly) {
            productListReminderConfigActivity.frequencyDays = 30;
            ProductListReminderConfigBinding productListReminderConfigBinding2 = productListReminderConfigActivity.binding;
            if (productListReminderConfigBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Visibility 4 is View.INVISIBLE: the quantity area is hidden but keeps its space in
            // the layout.
            productListReminderConfigBinding2.quantityContainer.setVisibility(4);
        } else if (i == R.id.biweekly) {
            // Biweekly is counted as 15 days, not 14.
            productListReminderConfigActivity.frequencyDays = 15;
            ProductListReminderConfigBinding productListReminderConfigBinding3 = productListReminderConfigActivity.binding;
            if (productListReminderConfigBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            productListReminderConfigBinding3.quantityContainer.setVisibility(4);
        } else if (i == R.id.weekly) {
            productListReminderConfigActivity.frequencyDays = 7;
            ProductListReminderConfigBinding productListReminderConfigBinding4 = productListReminderConfigActivity.binding;
            if (productListReminderConfigBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            productListReminderConfigBinding4.quantityContainer.setVisibility(4);
        } else {
            ProductListReminderConfigBinding productListReminderConfigBinding5 = productListReminderConfigActivity.binding;
            if (productListReminderConfigBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Visibility 0 is View.VISIBLE.
            productListReminderConfigBinding5.quantityContainer.setVisibility(0);
            // The current day count is copied into the quantity field as a raw number, e.g. 7
            // after weekly, with the spinner set to days. When it is null the field keeps its
            // text.
            Number num = productListReminderConfigActivity.frequencyDays;
            if (num != null) {
                int intValue = num.intValue();
                ProductListReminderConfigBinding productListReminderConfigBinding6 = productListReminderConfigActivity.binding;
                if (productListReminderConfigBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                productListReminderConfigBinding6.periodTypeSpinner.setSelection(0);
                productListReminderConfigBinding6.quantityInput.setText(String.valueOf(intValue));
            }
        }
        // Runs for every checked id, after frequencyDays and the views have been updated, so the
        // activity sees the final state.
        productListReminderConfigActivity.updateReminder();
    }
}
