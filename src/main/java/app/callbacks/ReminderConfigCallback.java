/*
 * Applies a loaded reminder configuration to ProductListReminderConfigActivity: frequency, amount
 * in days, label and error. A non-null error leaves the screen unchanged. Otherwise the values are
 * stored on the activity, the label is shown, and the amount picks the period control. With no
 * amount it falls back to a weekday choice, 7, 15 and 30 check the weekly, fortnightly and monthly
 * options, and any other value opens the custom interval. The summary is updated after every call
 * without an error.
 */
package app.callbacks;

import com.dpro.widgets.WeekdaysPicker;
import com.caltanor.core.activities.ProductListReminderConfigActivity;

import app.databinding.ProductListReminderConfigBinding;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.Collections;

public final class ReminderConfigCallback extends Lambda<Unit> implements Function4<Integer, Integer, String, String, Unit> {
    public final ProductListReminderConfigActivity activity;

    @Override
    public final Unit invoke(Integer frequency, Integer amount, String label, String error) {
        if (error == null) {
            ProductListReminderConfigActivity reminderActivity = this.activity;
            reminderActivity.amount = amount;
            reminderActivity.label = label;
            ProductListReminderConfigBinding productListReminderConfigBinding = reminderActivity.binding;
            productListReminderConfigBinding.labelText.setText(label);
            this.activity.frequency = frequency;
            Integer num = this.activity.amount;
            // Without an amount, the period is reset and frequency, if present, becomes the
            // picker's single selected weekday.
            if (num == null) {
                this.activity.resetPeriod();
                Number day = this.activity.frequency;
                if (day != null) {
                    int intValue = day.intValue();
                    WeekdaysPicker weekdaysPicker = this.activity.binding.weekdaysPicker;
                    weekdaysPicker.setSelectedDays(Collections.singletonList(intValue));
                }
            } else if (num.intValue() == 7) {
                this.activity.binding.weeklyOption.setChecked(true);
                this.activity.applyPeriodSelection();
                // Visibility 4 is View.INVISIBLE, so the custom interval keeps its space but is
                // hidden. The 0 used below is View.VISIBLE.
                this.activity.binding.customIntervalLayout.setVisibility(4);
            } else if (num.intValue() == 15) {
                this.activity.binding.fortnightOption.setChecked(true);
                this.activity.applyPeriodSelection();
                this.activity.binding.customIntervalLayout.setVisibility(4);
            } else if (num.intValue() != 30) {
                // Any other day count is shown as a custom interval.
                this.activity.applyPeriodSelection();
                this.activity.binding.customIntervalLayout.setVisibility(0);
                // The raw day count goes into amountInput, so an amount of 10 shows "10" in the
                // field.
                if (amount != null) {
                    int intValue3 = amount.intValue();
                    this.activity.binding.amountInput.setText(String.valueOf(intValue3));
                }
            } else {
                this.activity.binding.monthlyOption.setChecked(true);
                this.activity.applyPeriodSelection();
                this.activity.binding.customIntervalLayout.setVisibility(4);
            }
            this.activity.updateSummary();
        }
        return Unit.INSTANCE;
    }

    public ReminderConfigCallback(ProductListReminderConfigActivity productListReminderConfigActivity) {
        super(4);
        this.activity = productListReminderConfigActivity;
    }
}
