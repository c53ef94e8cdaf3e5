/*
 * Click handler for an operating-day row. It keeps the holder, the day and the bind position, and
 * on each click passes the day and position to the holder's onClick callback. OperatingDayAdapter
 * supplies that callback from its onDayClick. A null callback makes the click do nothing.
 */
package app.adapters;

import android.view.View;

import com.caltanor.core.model.OperatingDay;

public final class DayClickListener implements View.OnClickListener {

    public final OperatingDayViewHolder holder;
    public final OperatingDay day;
    /**
     * The position given to onBindViewHolder when this listener was created; it is not re-read
     * from the holder at click time.
     */
    public final int position;

    @Override
    public final void onClick(final View view) {
        final OperatingDayViewHolder holder = DayClickListener.this.holder;
        final OperatingDay operatingDay = DayClickListener.this.day;
        final int position = DayClickListener.this.position;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operatingDay, "$operatingDay");

        final kotlin.jvm.functions.Function2<OperatingDay, Integer, kotlin.Unit> callback = holder.onClick;

        if (callback != null) {
            callback.invoke(operatingDay, position);
        }
    }

    public DayClickListener(final OperatingDayViewHolder holder, final OperatingDay day, final int position) {
        this.holder = holder;
        this.day = day;
        this.position = position;
    }
}
