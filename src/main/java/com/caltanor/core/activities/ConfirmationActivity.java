/*
 * Shows the order held by the CurrentOrder singleton after it is placed, and follows its online
 * payment. onCreate sets the header, asks for the drive-thru reminder when the delivery method
 * needs it, and sets up the payment views and the Pix countdown. onResume calls checkPayment for
 * online payments, and checkPayment asks the backend for the status. Once the order is paid,
 * checkPayment stops the countdown and hides every payment control. The timer is cancelled in
 * onDestroy so no countdown outlives the screen, and goHome clears the order before returning to
 * the home screen.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PixInfo;
import com.caltanor.core.singletons.CurrentOrder;
import com.uzairiqbal.circulartimerview.CircularTimerView;

import api.ApiClient;
import app.callbacks.ClickActionListener;
import app.callbacks.DriveThruReminderCallback;
import app.callbacks.PaymentStatusUpdater;
import app.session.ActivityRouter;
import base.BaseActivity;
import bindings.ConfirmationBinding;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;

/**
 * The order placed. A drive-thru order gets the market's reminder under the header. An order paid
 * online waits for the payment: a Pix order shows its code sheet and a countdown, after which the
 * payment counts as not concluded; the payment is checked when the screen shows and on request.
 */
public final class ConfirmationActivity extends BaseActivity {
    public ConfirmationBinding binding;
    public boolean showHeader;
    public String header;
    private TextView paymentStatusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmation_activity);
        binding = new ConfirmationBinding(findViewById(R.id.confirmationRoot), findViewById(R.id.paymentNotConcludedContainer),
                findViewById(R.id.timer), findViewById(R.id.timerText), findViewById(R.id.messageText));
        paymentStatusText = findViewById(R.id.paymentStatusText);
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        // The order number is formatted into the header string resource and shown in the message
        // text.
        header = getString(R.string.order_confirmed_header, order.getOrderNumber());
        showHeader = true;
        binding.messageText.setText(header);
        findViewById(R.id.homeButton).setOnClickListener(v -> goHome());

        DeliveryMethod method = order.getDeliveryMethod();
        // The market infos are requested only for drive-thru orders. The reply goes to
        // DriveThruReminderCallback, which receives this activity.
        if (method != null && method.isDrivethru()) {
            ApiClient.service().getMarketAppInfos(ActivityRouter.currentMarketId(), new DriveThruReminderCallback(this));
        }

        PaymentType paymentType = order.getPaymentType();
        // A null payment type counts as not online, which hides the whole payment block.
        boolean online = paymentType != null && paymentType.isOnlinePayment();
        findViewById(R.id.paymentContainer).setVisibility(online ? View.VISIBLE : View.GONE);
        findViewById(R.id.checkPaymentButton).setOnClickListener(v -> checkPayment());
        PixInfo pixInfo = order.getPixInfo();
        View pixButton = findViewById(R.id.pixButton);
        // The Pix button shows only for an online order with Pix info. Its listener is set either
        // way, but a hidden button gets no taps.
        pixButton.setVisibility(online && pixInfo != null ? View.VISIBLE : View.GONE);
        pixButton.setOnClickListener(new ClickActionListener(this, 0));
        // The countdown runs only when the expiry is known. Otherwise the timer views are hidden
        // in the else branch.
        if (online && pixInfo != null && pixInfo.getExpiresIn() != null) {
            // Integer division drops the remainder: 899 gives 14, and any value under 60 gives 0.
            long minutes = pixInfo.getExpiresIn() / 60;
            ((TextView) binding.timerText).setText(getString(R.string.payment_time_left, minutes));
            CircularTimerView timer = (CircularTimerView) binding.timer;
            // PaymentStatusUpdater is the timer's listener, and the timer is given the
            // whole-minute length computed above.
            timer.setCircularTimerListener(new PaymentStatusUpdater(this), minutes);
            timer.startTimer();
        } else {
            binding.timer.setVisibility(View.GONE);
            binding.timerText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PaymentType paymentType = CurrentOrder.Companion.getInstance().getPaymentType();
        if (paymentType != null && paymentType.isOnlinePayment()) {
            // onResume also runs right after onCreate, so the status is checked when the screen
            // first shows and again each time it returns to the front.
            checkPayment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer stays null unless the timer was started, which is why it is checked
        // before cancelling.
        CircularTimerView timer = (CircularTimerView) binding.timer;
        if (timer.countDownTimer != null) {
            timer.countDownTimer.cancel();
        }
    }

    /** Asks whether the order's payment went through; once it did, the countdown stops. */
    public void checkPayment() {
        ApiClient.service().getPaymentStatus(CurrentOrder.Companion.getInstance().getId(), (paid, error) -> {
            // Boolean.TRUE.equals treats a null result as not paid.
            if (Boolean.TRUE.equals(paid)) {
                CircularTimerView timer = (CircularTimerView) binding.timer;
                if (timer.countDownTimer != null) {
                    timer.countDownTimer.cancel();
                }
                binding.timer.setVisibility(View.GONE);
                binding.timerText.setVisibility(View.GONE);
                binding.paymentNotConcludedContainer.setVisibility(View.GONE);
                findViewById(R.id.pixButton).setVisibility(View.GONE);
                findViewById(R.id.checkPaymentButton).setVisibility(View.GONE);
                paymentStatusText.setText(R.string.payment_confirmed);
            } else if (error == null) {
                // Reached when the order is not paid and there is no error. When there is an
                // error, the status text is left as it was.
                paymentStatusText.setText(R.string.payment_pending);
            }
            return Unit.INSTANCE;
        });
    }

    /** Leaves the checkout: a new order starts with the same delivery method. */
    private void goHome() {
        // The order is cleared before leaving, whether or not a home screen is known.
        CurrentOrder.Companion.getInstance().clear();
        Class<?> home = ActivityRouter.Instance.getHomeActivityClass();
        if (home != null) {
            // CLEAR_TOP brings an existing home screen to the front and drops the screens above
            // it. With no home class, this screen still finishes.
            startActivity(new Intent(this, home).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        finish();
    }
}
