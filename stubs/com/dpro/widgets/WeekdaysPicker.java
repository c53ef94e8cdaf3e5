// Stand-in for com.dpro.widgets.WeekdaysPicker (weekdays-selector library), which no registry here
// serves: a row of the seven days of the week, each toggled by a tap.
package com.dpro.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Seven day buttons, Sunday to Saturday, identified by their {@link Calendar} day numbers. A tap
 * toggles the day (or, with select-only-one, makes it the only selected day) and tells the listener.
 */
public class WeekdaysPicker extends LinearLayout {

    private static final String[] LABELS = {"D", "S", "T", "Q", "Q", "S", "S"};

    private final List<Integer> selectedDays = new ArrayList<>();
    private boolean selectOnlyOne;
    private OnWeekdaysChangeListener listener;

    public WeekdaysPicker(Context context) {
        this(context, null);
    }

    public WeekdaysPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LABELS.length; i++) {
            int day = Calendar.SUNDAY + i;
            TextView dayView = new TextView(context);
            dayView.setText(LABELS[i]);
            dayView.setGravity(Gravity.CENTER);
            dayView.setPadding(0, 24, 0, 24);
            dayView.setOnClickListener(v -> toggle(day));
            addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        refresh();
    }

    public void setSelectOnlyOne(boolean selectOnlyOne) {
        this.selectOnlyOne = selectOnlyOne;
    }

    public void setOnWeekdaysChangeListener(OnWeekdaysChangeListener listener) {
        this.listener = listener;
    }

    /** Selects exactly the given Calendar days; the listener is not told. */
    public void setSelectedDays(List<Integer> days) {
        selectedDays.clear();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            if (days.contains(day)) {
                selectedDays.add(day);
            }
        }
        refresh();
    }

    public List<Integer> getSelectedDays() {
        return new ArrayList<>(selectedDays);
    }

    private void toggle(int day) {
        if (selectedDays.contains(day)) {
            selectedDays.remove(Integer.valueOf(day));
        } else {
            if (selectOnlyOne) {
                selectedDays.clear();
            }
            selectedDays.add(day);
            Collections.sort(selectedDays);
        }
        refresh();
        if (listener != null) {
            listener.onChange(this, day, getSelectedDays());
        }
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = selectedDays.contains(Calendar.SUNDAY + i);
            getChildAt(i).setSelected(selected);
            getChildAt(i).setBackgroundColor(selected ? Color.DKGRAY : Color.TRANSPARENT);
            ((TextView) getChildAt(i)).setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        }
    }
}
