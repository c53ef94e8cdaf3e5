/*
 * Tests of a list's reminder screen, which is opened with an int "list_id" extra. The reminder
 * loads after setup, so each test first waits for a radio button to become checked, then reads its
 * state through the activity's view binding. The summary text is derived from the weekday or
 * period choice and from the notification time, and the tests compare it against expected text.
 * Time pickers are driven with updateTime and their positive button, followed by idling the main
 * looper. Saved values are read back from the backend through ApiClient.loadReminder.
 */
package lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.caltanor.core.activities.ProductListReminderConfigActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiClient;
import application.App;
import caltanor.fgl.com.queiroz.R;
import testing.Bars;
import testing.TestBackend;
import utils.DateFormatter;

/** A shopping list's reminder: loading it, how often, the time, saving. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Before
    public void setUp() throws Exception {
        // Only the backend is restarted here. These tests do not use the cart or the market.
        TestBackend.start();
    }

    private static ProductListReminderConfigActivity open(int listId) {
        Intent intent = new Intent(App.Companion.getContext(), ProductListReminderConfigActivity.class).putExtra("list_id", listId);
        return Robolectric.buildActivity(ProductListReminderConfigActivity.class, intent).setup().get();
    }

    private static String summary(ProductListReminderConfigActivity activity) {
        return activity.binding.nextReminderDateTextView.getText().toString();
    }

    @Test
    public void theSavedReminderOfTheListIsShown() throws Exception {
        ProductListReminderConfigActivity activity = open(1);
        assertTrue(TestBackend.await(() -> activity.binding.monthly.isChecked()));
        // List 1 loads a monthly reminder, which the summary states as every 30 days at 08:00.
        assertTrue(summary(activity), summary(activity).startsWith("Você será notificado a cada 30 dias. O próximo lembrete será enviado às 08:00"));
        Bars.assertReadable(activity.findViewById(R.id.toolbarLayout), "Lembrete");
        assertEquals(View.VISIBLE, activity.binding.saveReminderButton.getVisibility());
    }

    @Test
    public void aWeekdayOrAPeriodGivesTheNextDate() throws Exception {
        // List 2 has no reminder yet: it opens on the weekdays, with none chosen.
        ProductListReminderConfigActivity activity = open(2);
        assertTrue(TestBackend.await(() -> activity.binding.weekdaysRadioButton.isChecked()));
        // With no weekday chosen, there is nothing to save, so the save button is hidden.
        assertEquals(View.GONE, activity.binding.saveReminderButton.getVisibility());
        activity.binding.weekdaysRadioButton.performClick();
        // Weekday children start at index 0, so index 1 is the second day. The summary confirms
        // Monday, which matches the DAY_OF_WEEK - 1 mapping used further down, where Calendar's
        // Sunday is 1.
        activity.binding.weekdaysPicker.getChildAt(1).performClick();
        assertTrue(summary(activity), summary(activity).startsWith("Você será notificado todas as segunda-feira."));

        // Both radio buttons stay visible when the screen switches between weekdays and period.
        assertTrue(activity.binding.periodRadioButton.isShown());
        activity.binding.periodRadioButton.performClick();
        assertTrue(activity.binding.weekdaysRadioButton.isShown());
        activity.binding.biweekly.performClick();
        assertTrue(summary(activity), summary(activity).startsWith("Você será notificado a cada 15 dias."));
        // A chosen preset is enough to make the save button visible.
        assertEquals(View.VISIBLE, activity.binding.saveReminderButton.getVisibility());

        // The custom period starts from the preset's days, even with weeks shown before.
        activity.binding.periodTypeSpinner.setSelection(1);
        activity.binding.weekly.performClick();
        activity.findViewById(R.id.other).performClick();
        // The weekly preset puts "7" in the custom field, the preset's day count, even though the
        // spinner was left at position 1 before the click.
        assertEquals("7", activity.binding.periodValueEditText.getText().toString());
        assertTrue(summary(activity), summary(activity).startsWith("Você será notificado a cada 7 dias."));
    }

    @Test
    public void thePickedTimeGoesIntoTheFieldAndTheSummary() throws Exception {
        ProductListReminderConfigActivity activity = open(1);
        assertTrue(TestBackend.await(() -> activity.binding.monthly.isChecked()));
        activity.binding.notificationTimeEditText.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 5);
        assertEquals(activity.getColor(R.color.app_color), picker.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker's result is handled through the main looper, so the looper is idled before
        // the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Hour and minute are written without zero padding, so 9 and 5 become "9:5".
        assertEquals("9:5", activity.binding.notificationTimeEditText.getText().toString());
        assertTrue(summary(activity), summary(activity).contains("enviado às 9:5 do dia"));

        // Today's weekday: today while the picked time is ahead, next week once it has passed.
        Calendar next = Calendar.getInstance();
        // The time is chosen relative to the current hour. At 14h, passed is false, 23:59 is still
        // ahead, and the expected date is today. At 08h or 23h, passed is true, 0:0 is already
        // behind, and the expected date is seven days later. 23:59 is never used during hour 23,
        // where it could already have passed.
        boolean passed = next.get(Calendar.HOUR_OF_DAY) < 10 || next.get(Calendar.HOUR_OF_DAY) == 23;
        String time = passed ? "0:0" : "23:59";
        activity.binding.weekdaysRadioButton.performClick();
        // Subtracting 1 from DAY_OF_WEEK gives today's position among the weekday children.
        activity.binding.weekdaysPicker.getChildAt(next.get(Calendar.DAY_OF_WEEK) - 1).performClick();
        activity.binding.notificationTimeEditText.performClick();
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(passed ? 0 : 23, passed ? 0 : 59);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next.add(Calendar.DAY_OF_MONTH, passed ? 7 : 0);
        assertTrue(summary(activity), summary(activity).startsWith("Você será notificado todas as "));
        // The expected date is formatted with the same DateFormatter the summary is compared
        // against.
        assertTrue(summary(activity), summary(activity).endsWith("enviado às " + time + " do dia " + DateFormatter.formatDate(next.getTime())));
    }

    @Test
    public void savingKeepsTheReminderAndAFailureIsShown() throws Exception {
        ProductListReminderConfigActivity activity = open(2);
        assertTrue(TestBackend.await(() -> activity.binding.weekdaysRadioButton.isChecked()));
        activity.binding.periodRadioButton.performClick();
        activity.binding.weekly.performClick();
        // The weekly preset is saved for list 2 and then read back from the backend, which must
        // store 7 days.
        activity.binding.saveReminderButton.performClick();
        assertTrue(TestBackend.await(() -> "Lembrete salvo!".equals(ShadowToast.getTextOfLatestToast())));
        AtomicReference<Integer> periodDays = new AtomicReference<>();
        // Only the day count is kept from the callback. On an error it stays null, and the await
        // fails.
        ApiClient.service().loadReminder(2, (weekday, days, time, error) -> {
            periodDays.set(days);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(TestBackend.await(() -> periodDays.get() != null));
        assertEquals(7, (int) periodDays.get());

        // List 99 is unknown to the backend, so saving it produces an error toast that carries the
        // status 404.
        ProductListReminderConfigActivity unknownList = open(99);
        unknownList.binding.weekly.performClick();
        unknownList.binding.saveReminderButton.performClick();
        assertTrue(TestBackend.await(() -> "Ocorreram erros ao salvar o lembrete (404)".equals(ShadowToast.getTextOfLatestToast())));
    }
}
