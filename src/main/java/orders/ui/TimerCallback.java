/*
 * Countdown listener for the order detail screen. formatTime turns the remaining milliseconds into
 * minutes:seconds text for display. When the countdown ends, onFinish hides the timer, its text
 * and the Pix payment views, and shows the container for a payment that was not concluded.
 */
package orders.ui;

import android.view.View;

import com.caltanor.core.orders.activities.OrderDetailActivity;

import databinding.OrderDetailBinding;

import timer.CountdownListener;

public final class TimerCallback implements CountdownListener {
    public final OrderDetailActivity activity;

    @Override
    public final void onFinish() {
        // Each view is reached through a fresh read of activity.binding, which throws if the
        // binding was never set. The first five views are set to 8 (View.GONE) and the last one to
        // 0 (View.VISIBLE).
        OrderDetailBinding binding = activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View timer = binding.timer;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timer, "binding.timer");
        timer.setVisibility(8);
        OrderDetailBinding binding1 = activity.binding;
        if (binding1 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View timerText = binding1.timerText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timerText, "binding.timerText");
        timerText.setVisibility(8);
        OrderDetailBinding binding2 = activity.binding;
        if (binding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View pixContainer = binding2.pixContainer;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pixContainer, "binding.pixContainer");
        pixContainer.setVisibility(8);
        OrderDetailBinding binding3 = activity.binding;
        if (binding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View pixHowToPayText = binding3.pixHowToPayText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pixHowToPayText, "binding.pixHowToPayText");
        pixHowToPayText.setVisibility(8);
        OrderDetailBinding binding4 = activity.binding;
        if (binding4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View copyCodeContainer = binding4.copyCodeContainer;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(copyCodeContainer, "binding.copyCodeContainer");
        copyCodeContainer.setVisibility(8);
        OrderDetailBinding binding5 = activity.binding;
        if (binding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View paymentNotConcludedContainer = binding5.paymentNotConcludedContainer;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(paymentNotConcludedContainer, "binding.paymentNotConcludedContainer");
        paymentNotConcludedContainer.setVisibility(0);
    }

    @Override
    public final String formatTime(long millis) {
        // Integer division drops leftover milliseconds, so 59999 ms counts as 59 seconds.
        long seconds = millis / 1000;
        long secondsPerMinute = 60;
        // Minutes are not capped or split into hours. For example, 3725000 ms gives 62 minutes and
        // 5 seconds.
        long minutes = seconds / secondsPerMinute;
        long remainingSeconds = seconds % secondsPerMinute;
        // A single-digit second count gets a leading zero. For example, 65000 ms gives "1:05" and
        // 600000 ms gives "10:00", while 75000 ms gives "1:15" with no padding.
        return (String.valueOf(remainingSeconds).length() < 2 ? new StringBuilder().append(minutes).append(":0") : new StringBuilder().append(minutes).append(':')).append(remainingSeconds).toString();
    }

    public TimerCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
