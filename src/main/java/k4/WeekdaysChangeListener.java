/*
 * Connects a weekday picker to the reminder activity. On every change it writes one day into both
 * the activity's weekday and frequency fields, then asks the activity to redraw its summary.
 */
package k4;

import android.view.View;

import com.caltanor.core.activities.ProductListReminderConfigActivity;
import com.dpro.widgets.OnWeekdaysChangeListener;

import java.util.List;

/**
 * The reminder screen's weekday picker (kind 11): the day picked becomes the reminder's weekday,
 * or none when it was unpicked, and the summary follows.
 */
public final class WeekdaysChangeListener implements OnWeekdaysChangeListener {
    public final ProductListReminderConfigActivity activity;
    public final int kind;

    public WeekdaysChangeListener(ProductListReminderConfigActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChange(View view, int clickedDayOfWeek, List<Integer> selectedDays) {
        // Only the list's first entry is used, so [2, 5] gives 2; an empty list gives null for
        // both fields.
        activity.weekday = selectedDays.isEmpty() ? null : selectedDays.get(0);
        activity.frequency = activity.weekday;
        activity.updateReminderSummary();
    }
}
