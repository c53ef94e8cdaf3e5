/*
 * Receives the hour and minute from a time picker, writes them into the given text field and the
 * activity's selectedTime, then calls updateReminder.
 */
package app.callbacks;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import com.caltanor.core.activities.ProductListReminderConfigActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderTimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final EditText $editText;
    public final ProductListReminderConfigActivity $activity;

    public ReminderTimePickerListener(EditText editText, ProductListReminderConfigActivity productListReminderConfigActivity) {
        this.$editText = editText;
        this.$activity = productListReminderConfigActivity;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        EditText editText = this.$editText;
        ProductListReminderConfigActivity productListReminderConfigActivity = this.$activity;
        int i3 = ProductListReminderConfigActivity.REQUEST_CODE;
        // Both captured references must be non-null; the checks throw otherwise.
        Intrinsics.checkNotNullParameter(editText, "$editText");
        Intrinsics.checkNotNullParameter(productListReminderConfigActivity, "this$0");
        // The numbers are joined without padding, so 9 hours and 5 minutes becomes 9:5, and the
        // same text goes to both the field and selectedTime.
        editText.setText(i + ":" + i2);
        productListReminderConfigActivity.selectedTime = i + ":" + i2;
        productListReminderConfigActivity.updateReminder();
    }
}
