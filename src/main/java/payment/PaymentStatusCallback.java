/*
 * Adapts the circular timer's listener to the payment countdown. Each tick's remaining
 * milliseconds go to formatCountdown, whose text becomes the tick's result, and the timer's end
 * calls showPaymentNotConcluded, so implementers write only those two methods.
 */
package payment;

import com.uzairiqbal.circulartimerview.CircularTimerListener;

/**
 * The confirmation screen's payment countdown: formatCountdown gives the text of the time left,
 * showPaymentNotConcluded runs when the time to pay is over.
 */
public interface PaymentStatusCallback extends CircularTimerListener {
    void showPaymentNotConcluded();

    String formatCountdown(long millis);

    @Override
    default String updateDataOnTick(long millisUntilFinished) {
        return formatCountdown(millisUntilFinished);
    }

    @Override
    default void onTimerFinished() {
        showPaymentNotConcluded();
    }
}
