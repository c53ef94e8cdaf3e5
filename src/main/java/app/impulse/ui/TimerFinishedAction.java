/*
 * Listens to the circular timer of PixPaymentBottomSheet: it formats each tick, and when time runs
 * out it swaps the timer views for the not-concluded container through the sheet's public binding.
 */
package app.impulse.ui;

import android.view.View;

import com.uzairiqbal.circulartimerview.CircularTimerListener;

/**
 * The Pix sheet's countdown: the time left reads "m:ss", and when it runs out the payment shows as
 * not concluded instead of the timer.
 */
public final class TimerFinishedAction implements CircularTimerListener {
    public final PixPaymentBottomSheet sheet;

    public TimerFinishedAction(PixPaymentBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public String updateDataOnTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        // Whole seconds are truncated: 125999 ms is 125 s and reads "2:05", and 60000 ms reads
        // "1:00".
        return seconds / 60 + (seconds % 60 < 10 ? ":0" : ":") + seconds % 60;
    }

    @Override
    public void onTimerFinished() {
        sheet.binding.paymentNotConcludedContainer.setVisibility(View.VISIBLE);
        sheet.binding.timer.setVisibility(View.GONE);
        sheet.binding.timerText.setVisibility(View.GONE);
    }
}
