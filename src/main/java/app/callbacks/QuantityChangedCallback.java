/*
 * Recomputes the reminder interval in days when the period choice changes. The argument indexes
 * the activity's periodTypes, that period's days are multiplied by the number typed in
 * amountInput, and the summary is refreshed afterwards in every case.
 */
package app.callbacks;

import com.caltanor.core.activities.ProductListReminderConfigActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.databinding.ProductListReminderConfigBinding;
import reminders.PeriodType;
import kotlin.Unit;

public final class QuantityChangedCallback extends Lambda implements Function1 {
    public final ProductListReminderConfigActivity activity;

    @Override
    public final Object invoke(Object obj) {
        Unit result;
        // For example, an index pointing to a 7-day period with 3 typed sets amount to 21.
        int intValue = ((Number) obj).intValue();
        PeriodType periodType = (PeriodType) this.activity.periodTypes.get(intValue);
        ProductListReminderConfigBinding binding = this.activity.binding;
        // toIntOrNull returns null for empty or non-numeric text, which clears amount instead of
        // failing.
        Number number = kotlin.text.StringsKt.toIntOrNull(binding.amountInput.getText().toString());
        if (number == null) {
            result = null;
        } else {
            // The typed quantity is converted into days for the selected period.
            this.activity.amount = Integer.valueOf(number.intValue() * periodType.days);
            result = Unit.INSTANCE;
        }
        if (result == null) {
            this.activity.amount = null;
        }
        this.activity.updateSummary();
        return Unit.INSTANCE;
    }

    public QuantityChangedCallback(ProductListReminderConfigActivity productListReminderConfigActivity) {
        super(1);
        this.activity = productListReminderConfigActivity;
    }
}
