/*
 * Connects payment status events to ConfirmationActivity's views. One method swaps the countdown
 * for the not-concluded message, and the other turns a remaining time in milliseconds into
 * minutes-and-seconds text.
 */
package app.callbacks;

import android.view.View;

import com.caltanor.core.activities.ConfirmationActivity;

import bindings.ConfirmationBinding;
import kotlin.jvm.internal.Intrinsics;
import payment.PaymentStatusCallback;

public final class PaymentStatusUpdater implements PaymentStatusCallback {
    public final ConfirmationActivity activity;

    @Override // payment.PaymentStatusCallback
    public final void showPaymentNotConcluded() {
        ConfirmationBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View paymentNotConcludedContainer = binding.paymentNotConcludedContainer;
        Intrinsics.checkNotNullExpressionValue(paymentNotConcludedContainer, "binding.paymentNotConcludedContainer");
        // Visibility 0 is View.VISIBLE and 8 is View.GONE: the message appears while the timer and
        // its text are removed from the layout.
        paymentNotConcludedContainer.setVisibility(0);
        ConfirmationBinding binding2 = this.activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View timer = binding2.timer;
        Intrinsics.checkNotNullExpressionValue(timer, "binding.timer");
        timer.setVisibility(8);
        ConfirmationBinding binding3 = this.activity.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = binding3.timerText;
        Intrinsics.checkNotNullExpressionValue(view, "binding.timerText");
        view.setVisibility(8);
    }

    public PaymentStatusUpdater(ConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override // payment.PaymentStatusCallback
    public final String formatCountdown(long j) {
        // Integer division drops partial seconds: 65999 ms gives 65 s, which is 1 minute and 5
        // seconds, shown as 1:05; 600000 ms gives 10:00.
        long j2 = j / 1000;
        // Minutes are not capped at 59, so 3600000 ms gives 60:00.
        long j3 = j2 / 60;
        long j4 = j2 % 60;
        // Pads single-digit seconds with a leading zero
        if (String.valueOf(j4).length() < 2) {
            return j3 + ":0" + j4;
        }
        return j3 + ":" + j4;
    }
}
