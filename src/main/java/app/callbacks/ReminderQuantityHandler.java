/*
 * Turns the typed reminder quantity into a day count: the text is parsed as an integer and
 * multiplied by the days of the period type selected in the spinner. The result, or null when
 * parsing fails, goes into frequencyDays, and updateReminder follows.
 */
package app.callbacks;

import com.caltanor.core.activities.ProductListReminderConfigActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import app.databinding.ProductListReminderConfigBinding;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import reminders.PeriodType;

public final class ReminderQuantityHandler extends Lambda implements Function1 {
    public final ProductListReminderConfigActivity $activity;

    public ReminderQuantityHandler(ProductListReminderConfigActivity productListReminderConfigActivity) {
        super(1);
        this.$activity = productListReminderConfigActivity;
    }

    @Override // bf.Function1
    public final Object invoke(Object obj) {
        String str2 = (String) obj;
        Intrinsics.checkNotNullParameter(str2, "it");
        ProductListReminderConfigActivity productListReminderConfigActivity = this.$activity;
        List<PeriodType> periodTypes = productListReminderConfigActivity.periodTypes;
        ProductListReminderConfigBinding productListReminderConfigBinding = productListReminderConfigActivity.binding;
        if (productListReminderConfigBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The spinner position indexes periodTypes, so the two must list the period types in the
        // same order.
        PeriodType periodType = periodTypes.get(productListReminderConfigBinding.periodSpinner.getSelectedItemPosition());
        Number intOrNull = kotlin.text.StringsKt.toIntOrNull(str2);
        Unit unit;
        if (intOrNull == null) {
            unit = null;
        } else {
            // Example: text 3 with a period type of 7 days stores 21; text 3 with 30 days stores
            // 90.
            this.$activity.frequencyDays = intOrNull.intValue() * periodType.days;
            unit = Unit.INSTANCE;
        }
        // Text that is not an integer, such as "2a" or a blank field, sets frequencyDays to null.
        if (unit == null) {
            this.$activity.frequencyDays = null;
        }
        this.$activity.updateReminder();
        return Unit.INSTANCE;
    }
}
