package app.adapters;

import android.view.View;

import com.caltanor.core.model.OperatingDay;

/**
 * Click handler for one day card. It forwards the day and the position captured at bind time to
 * the holder's callback.
 */
public final class DayClickListener implements View.OnClickListener {

    public final OperatingDayViewHolder holder;
    public final OperatingDay day;
    public final int position;

    @Override
    public final void onClick(final View view) {
        final OperatingDayViewHolder holder = DayClickListener.this.holder;
        final OperatingDay operatingDay = DayClickListener.this.day;
        final int position = DayClickListener.this.position;

        n8.e_2.m(holder, "this$0");
        n8.e_2.m(operatingDay, "$operatingDay");

        final bf.p<OperatingDay, Integer, re.j> callback = holder.onClick;

        // A holder without a callback ignores clicks instead of failing.
        if (callback != null) {
            callback.d(operatingDay, position);
        }
    }

    public DayClickListener(final OperatingDayViewHolder holder, final OperatingDay day, final int position) {
        this.holder = holder;
        this.day = day;
        this.position = position;
    }
}
