/*
 * Lets the customer pick a delivery slot from a horizontal list of days, fetched for the delivery
 * method and market, and a vertical list of that day's slots. Two paths do the work. Tapping a
 * day, and showing the first day after loading, both go through showDay, which swaps the slot
 * list. Tapping a slot stores it in selectedTime and enables confirm. selectedTime, the two
 * adapters' selections and the confirm button's enabled state are kept in step by these paths.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.OperatingDay;
import com.caltanor.core.model.OperatingTime;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import api.ApiClient;
import app.adapters.OperatingDayAdapter;
import app.adapters.OperatingTimeAdapter;
import app.callbacks.ClickActionListener;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The delivery schedule: the market's next days, and the time slots of the day picked. Confirming
 * hands the picked slot to onSelected; the button is enabled once a slot is picked.
 */
public final class OperatingTimeSheet extends BottomSheetDialogFragment {
    public final Integer deliveryMethodId;
    public final String marketId;
    public Function1<OperatingTime, Unit> onSelected;
    /**
     * Null until a slot is tapped, and set back to null when a newly shown day doesn't contain it.
     */
    public OperatingTime selectedTime;
    private OperatingDayAdapter dayAdapter;
    private OperatingTimeAdapter timeAdapter;

    public OperatingTimeSheet(Integer deliveryMethodId, String marketId, Function1<OperatingTime, Unit> onSelected) {
        this.deliveryMethodId = deliveryMethodId;
        this.marketId = marketId;
        this.onSelected = onSelected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.operating_time_sheet, container, false);
        RecyclerView daysList = root.findViewById(R.id.daysRecyclerView);
        RecyclerView timesList = root.findViewById(R.id.timesRecyclerView);
        Button confirmButton = root.findViewById(R.id.confirmTimeButton);
        // Disabled here and again whenever showDay clears the pick, so it is only enabled while
        // selectedTime holds a slot.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new ClickActionListener(this, 12));
        daysList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        timesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The slot adapter starts with no slots and no selection; showDay fills it once the days
        // arrive.
        timeAdapter = new OperatingTimeAdapter(null, null, time -> {
            selectedTime = time;
            timeAdapter.selectedTime = time;
            timeAdapter.notifyDataSetChanged();
            confirmButton.setEnabled(true);
            return Unit.INSTANCE;
        });
        timesList.setAdapter(timeAdapter);
        // The two nulls and nextTime are not used here. On an error or a null list a toast is
        // shown, no day adapter is set, and both lists stay empty.
        ApiClient.service().getOperatingDays(deliveryMethodId, null, null, marketId, (days, nextTime, error) -> {
            if (error != null || days == null) {
                Toast.makeText(requireContext(), R.string.schedule_error, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
            // The first day starts selected; an empty list gives no selected day and no slots.
            dayAdapter = new OperatingDayAdapter(days, days.isEmpty() ? null : days.get(0), (day, position) -> {
                showDay(day);
                return Unit.INSTANCE;
            });
            daysList.setAdapter(dayAdapter);
            if (!days.isEmpty()) {
                showDay(days.get(0));
            }
            return Unit.INSTANCE;
        });
        return root;
    }

    /** Lists the slots of the day picked; a slot of another day is no longer picked. */
    private void showDay(OperatingDay day) {
        dayAdapter.selectedDay = day;
        dayAdapter.notifyDataSetChanged();
        List<OperatingTime> times = day.getOperatingTimes();
        timeAdapter.times = times;
        // Example: picking 10:00 on one day and then tapping a day whose slots don't include it
        // clears the pick and disables confirm. Going back to the first day doesn't restore it.
        // The check relies on the slots' equals.
        if (selectedTime != null && !times.contains(selectedTime)) {
            selectedTime = null;
            timeAdapter.selectedTime = null;
            getView().findViewById(R.id.confirmTimeButton).setEnabled(false);
        }
        timeAdapter.notifyDataSetChanged();
    }
}
