// Stand-in for com.dpro.widgets.OnWeekdaysChangeListener (weekdays-selector library), which no
// registry here serves.
package com.dpro.widgets;

import android.view.View;

import java.util.List;

/** Told of each tap on a day of a {@link WeekdaysPicker}. */
public interface OnWeekdaysChangeListener {
    /**
     * @param clickedDayOfWeek the tapped day, a {@link java.util.Calendar} day (SUNDAY = 1)
     * @param selectedDays the days selected after the tap, in week order
     */
    void onChange(View view, int clickedDayOfWeek, List<Integer> selectedDays);
}
