/*
 * Lists delivery time slots as cards, each showing its formatted start and end times. Enabled
 * slots are tinted according to whether they equal selectedTime, and a tap is passed to onClick;
 * disabled slots are greyed out and not clickable. The adapter never changes selectedTime itself,
 * so the caller has to assign times or selectedTime and notify the adapter before the highlight or
 * the rows change.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.caltanor.core.model.OperatingTime;
import colors.ContextColors;
import compat.ColorResources;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import items.OperatingTimeItemBinding;
import kotlin.Unit;
import formatting.DateFormatter;
import application.App;

import java.util.List;

import caltanor.fgl.com.queiroz.R;

public final class OperatingTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Function1<OperatingTime, Unit> onClick;

    /**
     * May be null, in which case the list is empty and nothing is bound.
     */
    public List<OperatingTime> times;
    /**
     * Compared with equals, so a null value, or one not in times, highlights no card.
     */
    public OperatingTime selectedTime;

    public OperatingTimeAdapter(
            List<OperatingTime> times, OperatingTime selectedTime,
            Function1<? super OperatingTime, Unit> onClick) {
        this.times = times;
        this.selectedTime = selectedTime;
        this.onClick = (Function1<OperatingTime, Unit>) onClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.delivery_time_recycler_item, parent, false);

        // The layout's root must be a CardView; it serves both as the binding root and as its
        // cardView.
        final CardView cardView = (CardView) view;
        final TextView timeText = (TextView) ViewBindings.findChildViewById(view, R.id.timeText);

        // A layout without timeText fails here at creation rather than at bind time, and the
        // exception names the missing ID.
        if (timeText == null) {
            final String resourceName = view.getResources().getResourceName(R.id.timeText);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        final OperatingTimeItemBinding binding =
                new OperatingTimeItemBinding(cardView, cardView, timeText, 4);
        // Every holder gets the same onClick, which the bind step invokes with the slot's
        // OperatingTime.
        return new DeliveryTimeViewHolder(binding, onClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reading the field once into a local keeps the null check and the get on the same list.
        final List<OperatingTime> operatingTimes = times;

        if (operatingTimes != null) {
            final OperatingTime time = operatingTimes.get(position);
            if (time != null) {
                final DeliveryTimeViewHolder timeTextView = (DeliveryTimeViewHolder) holder;
                final OperatingTime currentSelectedTime = selectedTime;
                // If the formatter returned 08:00 and 09:00, the card would read 08:00 às 09:00.
                final String start = DateFormatter.format(time.getStartTime());
                final String end = DateFormatter.format(time.getEndTime());

                ((TextView) timeTextView.binding.timeText).setText(start + " às " + end);

                // Holders are recycled, so each branch sets text color, tint and clickability
                // again; in the disabled branch, setClickable(false) stops taps on a card that may
                // still carry a listener from an enabled slot.
                if (time.getEnabled()) {
                    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
                    final boolean hasSelectedTime = Intrinsics.areEqual(time, currentSelectedTime);
                    final App.ContextProvider contextProvider = App.contextProvider;
                    final int white = ColorResources.getColor(contextProvider.getContext(), R.color.white);
                    final int cinzaTexto = ColorResources.getColor(contextProvider.getContext(), R.color.cinza_texto);

                    if (hasSelectedTime) {
                        ((TextView) timeTextView.binding.timeText).setTextColor(white);
                        ((CardView) timeTextView.binding.cardView).setBackgroundTintList(
                                ContextColors.getColorStateList(contextProvider.getContext(), R.color.app_color));
                    } else {
                        ((TextView) timeTextView.binding.timeText).setTextColor(cinzaTexto);
                        ((CardView) timeTextView.binding.cardView).setBackgroundTintList(
                                ContextColors.getColorStateList(contextProvider.getContext(), R.color.white_brown_mix));
                    }

                    ((CardView) timeTextView.binding.cardView).setOnClickListener(
                            v -> timeTextView.onClick.invoke(time));
                    ((CardView) timeTextView.binding.cardView).setClickable(true);

                } else {
                    ((CardView) timeTextView.binding.cardView).setClickable(false);
                    ((CardView) timeTextView.binding.cardView).setBackgroundTintList(null);

                    // The tint is cleared above so that the plain white card background set below
                    // shows, rather than a leftover selected or unselected tint.
                    final App.ContextProvider contextProvider = App.contextProvider;

                    final int white = ColorResources.getColor(contextProvider.getContext(), R.color.white);
                    final int lightGray = ColorResources.getColor(contextProvider.getContext(), R.color.lightGray);

                    ((TextView) timeTextView.binding.timeText).setTextColor(lightGray);
                    ((CardView) timeTextView.binding.cardView).setCardBackgroundColor(white);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        final List<OperatingTime> currentTimes = times;
        // A null times list reports zero rows, so onBindViewHolder is not called for it.
        return currentTimes == null ? 0 : currentTimes.size();
    }
}
