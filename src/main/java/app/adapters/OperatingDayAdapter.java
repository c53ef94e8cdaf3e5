/*
 * Lists operating days as small cards showing the day of the month and a weekday label, and
 * highlights the card equal to selectedDay. Each day's date comes from the start time of its first
 * operating time. A tap is forwarded through DayClickListener to the onDayClick callback that
 * onCreateViewHolder gives every holder. selectedDay is read during each bind, so a new selection
 * shows only on rows that are bound again.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.OperatingDay;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import application.App;
import operating.OperatingDayBinding;
import caltanor.fgl.com.queiroz.R;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

public final class OperatingDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; the adapter then reports no rows and binds nothing.
     */
    public final List<OperatingDay> days;
    public OperatingDay selectedDay;
    public final kotlin.jvm.functions.Function2<OperatingDay, Integer, kotlin.Unit> onDayClick;

    @Override
    public final int getItemCount() {
        return days == null ? 0 : days.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final List<OperatingDay> operatingDays = days;

        if (operatingDays != null) {
            final OperatingDay operatingDay = operatingDays.get(position);

            // A null entry leaves the row as it was when recycled, with no text, colour or
            // listener changes.
            if (operatingDay != null) {
                final OperatingDayViewHolder dayViewHolder = (OperatingDayViewHolder) holder;

                final OperatingDay selectedDay = OperatingDayAdapter.this.selectedDay;

                final Calendar calendar = Calendar.getInstance();
                // first() throws NoSuchElementException when getOperatingTimes() is empty.
                // Calendar.getInstance() uses the device's default time zone, so the day shown
                // follows that zone.
                final Date openingTime = kotlin.collections.CollectionsKt.first(operatingDay.getOperatingTimes()).getStartTime();
                calendar.setTime(openingTime);

                final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // The day of the month is zero-padded to two digits: 5 becomes "05" and 12 stays
                // "12".
                final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                ((TextView) dayViewHolder.binding.dayInNumberText).setText(dayOfMonth < 10 ? kotlin.jvm.internal.Intrinsics.stringPlus("0", dayOfMonth) : String.valueOf(dayOfMonth));

                // The weekday labels are fixed strings, from "Dom" for Sunday to "Sab" for
                // Saturday, not string resources. Every Calendar weekday constant has a case.
                switch (dayOfWeek) {

                    case Calendar.SUNDAY: {
                        ((TextView) dayViewHolder.binding.dayOfWeekText).setText("Dom");
                        break;
                    }

                    case Calendar.MONDAY: {
                        ((TextView) dayViewHolder.binding.dayOfWeekText).setText("Seg");
                        break;
                    }

                    case Calendar.TUESDAY: {
                        ((TextView) dayViewHolder.binding.dayOfWeekText).setText("Ter");
                        break;
                    }

                    case Calendar.WEDNESDAY: {
                        ((TextView) dayViewHolder.binding.dayOfWeekText).setText("Qua");
                        break;
                    }

                    case Calendar.THURSDAY: {
                        ((TextView) dayViewHolder.binding.dayOfWeekText).setText("Qui");
                        break;
                    }

                    case Calendar.FRIDAY: {
                        ((TextView) dayViewHolder.binding.dayOfWeekText).setText("Sex");
                        break;
                    }

                    case Calendar.SATURDAY: {
                        ((TextView) dayViewHolder.binding.dayOfWeekText).setText("Sab");
                        break;
                    }
                }

                // Selection uses equals through areEqual. The day is non-null at this point, so a
                // null selectedDay matches no row.
                final boolean isSelected = kotlin.jvm.internal.Intrinsics.areEqual(operatingDay, selectedDay);

                final App.ContextProvider contextProvider = App.contextProvider;

                final int white = ContextCompat.getColor(contextProvider.getContext(), R.color.white);
                final int textGray = ContextCompat.getColor(contextProvider.getContext(), R.color.cinza_texto);

                // Both branches set both text colours and the card tint, so a recycled card never
                // keeps another row's highlight.
                if (isSelected) {
                    ((TextView) dayViewHolder.binding.dayOfWeekText).setTextColor(white);
                    ((TextView) dayViewHolder.binding.dayInNumberText).setTextColor(white);

                    ((CardView) dayViewHolder.binding.root).setBackgroundTintList(AppCompatResources.getColorStateList(contextProvider.getContext(), R.color.app_color));
                }
                else {
                    ((TextView) dayViewHolder.binding.dayOfWeekText).setTextColor(textGray);
                    ((TextView) dayViewHolder.binding.dayInNumberText).setTextColor(textGray);

                    ((CardView) dayViewHolder.binding.root).setBackgroundTintList(AppCompatResources.getColorStateList(contextProvider.getContext(), R.color.white_brown_mix));

                }

                ((CardView) dayViewHolder.binding.root).setOnClickListener(new DayClickListener(dayViewHolder, operatingDay, position));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_recycler_item, parent, false);

        // As in the other adapters, id follows each lookup so the exception names the first
        // missing TextView.
        int id = R.id.dayInNumberText;

        TextView dayInNumberText = (TextView) ViewBindings.findChildViewById(view, R.id.dayInNumberText);

        if (dayInNumberText != null) {
            final CardView cardView = (CardView) view;

            id = R.id.dayOfWeekText;

            TextView dayOfWeekText = (TextView) ViewBindings.findChildViewById(view, R.id.dayOfWeekText);

            if (dayOfWeekText != null) {
                // The root CardView fills two of the binding's constructor slots.
                final OperatingDayBinding binding = new OperatingDayBinding(cardView, dayInNumberText, cardView, dayOfWeekText, 5);

                return new OperatingDayViewHolder(binding, onDayClick);
            }
        }

        final String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The callback, typed with wildcards, is cast to the exact Function2 type; generics are
     * erased, so the same object is stored.
     */
    public OperatingDayAdapter(final List<OperatingDay> days, final OperatingDay selectedDay, final kotlin.jvm.functions.Function2<? super OperatingDay, ? super Integer, kotlin.Unit> onDayClick) {
        this.days = days;
        this.selectedDay = selectedDay;
        this.onDayClick = (kotlin.jvm.functions.Function2<OperatingDay, Integer, kotlin.Unit>) onDayClick;
    }
}
