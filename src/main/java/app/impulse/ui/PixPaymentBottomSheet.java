/*
 * Shows a Pix payment as a non-draggable bottom sheet with the payment code, amount, order number
 * and a circular countdown. onCreateDialog inflates the layout, checks that each required view is
 * present and builds the binding. It then configures and starts the timer. onStart fills in the
 * texts and click handlers, and onResume compares the expiration date with the current time to
 * either set the timer's progress or switch to the expired state. onDestroy cancels the countdown.
 * Every later step depends on the binding set in onCreateDialog.
 */
package app.impulse.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.uzairiqbal.circulartimerview.CircularTimerView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.listeners.CloseClickAction;
import kotlin.jvm.internal.Intrinsics;
import app.callbacks.ClickActionListener;
import utils.AppUtils;
import compat.ColorResources;
import databinding.PixBottomSheetBinding;
import formatting.BuilderSupport;
import helpers.StringHelpers;
import listeners.ConfirmClickAction;
import caltanor.fgl.com.queiroz.R;
import androidx.viewbinding.ViewBindings;

/**
 * Bottom sheet that shows a Pix payment code together with a countdown timer.
 */
public final class PixPaymentBottomSheet extends BottomSheetDialogFragment {

    /**
     * Deadline of the payment; when it is null, onResume treats the payment as already expired.
     */
    public final Date expiration;

    /**
     * The payment code shown in the copy field.
     */
    public final String code;
    /**
     * Total payment window in seconds, used both for the timer length and as the base of the
     * progress fraction.
     */
    public final double durationSeconds;
    /**
     * Amount formatted through AppUtils.formatMoney into the subtitle.
     */
    public final double amount;

    /**
     * Shown in bold after "Nº" in the subtitle.
     */
    public final String number;

    /**
     * The window in minutes, kept as a double; 1800 seconds gives 30.0 and 90 seconds gives 1.5.
     */
    public final double timeoutMinutes;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Stores the payment data for the lifecycle methods; nothing is validated here, and none of
     * the views exist yet.
     */
    public PixPaymentBottomSheet(Date expiration, String code, double durationSeconds, double amount, String number) {
        this.expiration = expiration;
        this.code = code;
        this.durationSeconds = durationSeconds;
        this.amount = amount;
        this.number = number;
        // Divides by 60 as a double, so no fraction is lost until later casts to long or int.
        this.timeoutMinutes = durationSeconds / 60;
    }

    @Override
    public final int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    /**
     * Set only in onCreateDialog. Each later access checks it and throws
     * UninitializedPropertyAccessException when it is still null.
     */
    public PixBottomSheetBinding binding;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // BottomSheetDialogFragment creates a BottomSheetDialog, and the cast gives access to
        // getBehavior below.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // Inflated with no parent and without attaching, because the view is later handed to
        // setContentView as the sheet's whole content.
        View viewInflated = getLayoutInflater().inflate(R.layout.pix_bottom_sheet, null, false);
        // Tracks the id of the view being looked up, for the error message if it is missing.
        int i2 = R.id.aboveLine;
        // Each nested check either records the next id and goes deeper or falls out to the throw
        // at the end; views only needed for this check are not kept in the binding.
        if (ViewBindings.findChildViewById(viewInflated, R.id.aboveLine) != null) {
            i2 = R.id.belowLine;
            if (ViewBindings.findChildViewById(viewInflated, R.id.belowLine) != null) {
                i2 = R.id.codeTextView;
                if (ViewBindings.findChildViewById(viewInflated, R.id.codeTextView) != null) {
                    i2 = R.id.copyCodeButton;
                    Button button = (Button) ViewBindings.findChildViewById(viewInflated, R.id.copyCodeButton);
                    if (button != null) {
                        i2 = R.id.copyCodeContainer;
                        if (ViewBindings.findChildViewById(viewInflated, R.id.copyCodeContainer) != null) {
                            i2 = R.id.copyCodeEditText;
                            Button button2 = (Button) ViewBindings.findChildViewById(viewInflated, R.id.copyCodeEditText);
                            if (button2 != null) {
                                i2 = R.id.copyCodeImageView;
                                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(viewInflated, R.id.copyCodeImageView);
                                if (imageButton != null) {
                                    i2 = R.id.linearList1;
                                    if (ViewBindings.findChildViewById(viewInflated, R.id.linearList1) != null) {
                                        i2 = R.id.linearList2;
                                        if (ViewBindings.findChildViewById(viewInflated, R.id.linearList2) != null) {
                                            i2 = R.id.linearList3;
                                            if (ViewBindings.findChildViewById(viewInflated, R.id.linearList3) != null) {
                                                i2 = R.id.linearList4;
                                                if (ViewBindings.findChildViewById(viewInflated, R.id.linearList4) != null) {
                                                    i2 = R.id.paymentNotConcludedContainer;
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflated, R.id.paymentNotConcludedContainer);
                                                    if (constraintLayout != null) {
                                                        i2 = R.id.pixImage;
                                                        if (ViewBindings.findChildViewById(viewInflated, R.id.pixImage) != null) {
                                                            i2 = R.id.pixPaymentTitle;
                                                            if (ViewBindings.findChildViewById(viewInflated, R.id.pixPaymentTitle) != null) {
                                                                i2 = R.id.refuseButton;
                                                                Button button3 = (Button) ViewBindings.findChildViewById(viewInflated, R.id.refuseButton);
                                                                if (button3 != null) {
                                                                    i2 = R.id.stepListContainer;
                                                                    if (ViewBindings.findChildViewById(viewInflated, R.id.stepListContainer) != null) {
                                                                        i2 = R.id.subtitleTextView;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflated, R.id.subtitleTextView);
                                                                        if (textView3 != null) {
                                                                            i2 = R.id.textView2;
                                                                            if (ViewBindings.findChildViewById(viewInflated, R.id.textView2) != null) {
                                                                                i2 = R.id.timer;
                                                                                CircularTimerView circularTimerView = (CircularTimerView) ViewBindings.findChildViewById(viewInflated, R.id.timer);
                                                                                if (circularTimerView != null) {
                                                                                    i2 = R.id.timerContainer;
                                                                                    if (ViewBindings.findChildViewById(viewInflated, R.id.timerContainer) != null) {
                                                                                        i2 = R.id.timerText;
                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(viewInflated, R.id.timerText);
                                                                                        if (textView5 != null) {
                                                                                            i2 = R.id.titleTextView;
                                                                                            if (ViewBindings.findChildViewById(viewInflated, R.id.titleTextView) != null) {
                                                                                                // Reached only when every lookup succeeded; the root
                                                                                                // is cast to ConstraintLayout and the nine views the
                                                                                                // sheet uses are kept.
                                                                                                this.binding = new PixBottomSheetBinding((ConstraintLayout) viewInflated, button, button2, imageButton, constraintLayout, button3, textView3, circularTimerView, textView5);

                                                                                                // With dragging disabled the user cannot swipe the
                                                                                                // sheet away, so it closes only through the dialog's
                                                                                                // other means.
                                                                                                bottomSheetDialog.getBehavior().setDraggable(false);
                                                                                                PixBottomSheetBinding binding1 = this.binding;
                                                                                                if (binding1 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                // The content must be set before the show listener
                                                                                                // and timer setup, which work on these views.
                                                                                                bottomSheetDialog.setContentView(binding1.root);

                                                                                                // DialogShowAction receives this fragment and the
                                                                                                // value 1.
                                                                                                bottomSheetDialog.setOnShowListener(new DialogShowAction(this, 1));
                                                                                                PixBottomSheetBinding binding2 = this.binding;
                                                                                                if (binding2 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                CircularTimerView circularTimerView2 = binding2.timer;
                                                                                                // Sets the width of the timer ring before the timer
                                                                                                // starts.
                                                                                                circularTimerView2.setStrokeWidthDimension(5.0F);
                                                                                                PixBottomSheetBinding binding3 = this.binding;
                                                                                                if (binding3 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                // timeoutMinutes is cast to long, which truncates
                                                                                                // toward zero: 1.5 minutes becomes 1 and anything
                                                                                                // under one minute becomes 0.
                                                                                                binding3.timer.setCircularTimerListener(new TimerFinishedAction(this), (long) this.timeoutMinutes);

                                                                                                PixBottomSheetBinding binding4 = this.binding;
                                                                                                if (binding4 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                // The countdown starts here, once per dialog
                                                                                                // creation, before onStart and onResume run.
                                                                                                binding4.timer.startTimer();
                                                                                                return bottomSheetDialog;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i2 holds the id of the first lookup that returned null, so the message names exactly the
        // view that is missing from the layout.
        String resourceName = viewInflated.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Any exception, including an unset binding when onCreateDialog threw, is caught and
        // printed so teardown carries on.
        try {
            PixBottomSheetBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.timer.countDownTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the given text to the system clipboard as plain text.
     */
    public final void copyToClipboard(String str) {
        ClipboardManager clipboardManager = ColorResources.getSystemService(requireContext(), ClipboardManager.class);
        // The clip's label is the fixed string "label", and the content is str unchanged.
        ClipData clipData = ClipData.newPlainText("label", str);
        // When the clipboard service lookup returns null, nothing is copied and no error is
        // raised.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        long duration;
        Date date = new Date();
        Date expirationDate = this.expiration;
        // A null expiration leaves duration at 0, which takes the expired branch below.
        if (expirationDate != null) {
            duration = expirationDate.getTime() - date.getTime();
        } else {
            duration = 0L;
        }
        // toSeconds truncates: 1500 ms left gives 1 second, and 500 ms left gives 0 seconds while
        // duration is still positive.
        long remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);
        // Once the deadline has passed, show the expired state instead of the timer.
        if (duration <= 0L) {
            PixBottomSheetBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ConstraintLayout paymentNotConcludedContainer = binding2.paymentNotConcludedContainer;
            Intrinsics.checkNotNullExpressionValue(paymentNotConcludedContainer, "binding.paymentNotConcludedContainer");
            // The expired container is shown and both timer views are hidden, so only the
            // not-concluded message remains.
            paymentNotConcludedContainer.setVisibility(View.VISIBLE);
            PixBottomSheetBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            CircularTimerView timer = binding3.timer;
            Intrinsics.checkNotNullExpressionValue(timer, "binding.timer");
            timer.setVisibility(View.GONE);
            PixBottomSheetBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView timerText = binding4.timerText;
            Intrinsics.checkNotNullExpressionValue(timerText, "binding.timerText");
            timerText.setVisibility(View.GONE);
            return;
        }
        // The fraction of the window already used: with durationSeconds 600 and 150 seconds left,
        // (600 - 150) / 600 = 0.75.
        double itemProgress = (this.durationSeconds - remainingSeconds) / this.durationSeconds;
        PixBottomSheetBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The timer takes a percentage, so 0.75 becomes 75.0.
        binding5.timer.setProgress(itemProgress * 100);
    }


    @Override
    public final void onStart() {
        super.onStart();
        // The formatted amount and "Nº" plus the number are each wrapped in bold tags, inserted
        // into the pix_subtitle string, and parsed as HTML so the tags render as bold.
        Spanned spanned = Html.fromHtml(getString(R.string.pix_subtitle, StringHelpers.builder("<b>").append((Object) AppUtils.formatMoney(Double.valueOf(this.amount))).append("</b>").toString(), StringHelpers.builder("<b>N\u00ba ").append((Object) this.number).append("</b>").toString()));
        PixBottomSheetBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.subtitleTextView.setText(spanned);
        PixBottomSheetBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The label is bold and ends in a line break, and the minutes come from
        // BuilderSupport.appendAndBuild with timeoutMinutes truncated to int, so 30.9 shows as 30.
        binding3.timerText.setText(Html.fromHtml(getString(R.string.payment_timer_normal, "<b>Tempo para o pagamento:</b><br/>", BuilderSupport.appendAndBuild(StringHelpers.builder("<b>"), (int) this.timeoutMinutes, " minutos</b>"))));
        PixBottomSheetBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The code goes into copyCodeEditText, which is a Button, so the code is shown as its
        // label.
        binding4.copyCodeEditText.setText(this.code);
        PixBottomSheetBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each click handler receives this fragment and a distinct integer, passed unchanged to
        // its listener class.
        binding5.refuseButton.setOnClickListener(new ConfirmClickAction(this, 17));
        PixBottomSheetBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding6.copyCodeButton.setOnClickListener(new ClickActionListener(this, 16));
        PixBottomSheetBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding7.copyCodeImageView.setOnClickListener(new CloseClickAction(this, 15));
    }
}
