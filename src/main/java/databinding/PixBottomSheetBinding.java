/*
 * Gives the payment sheet's code named, typed access to its views: the copy and refuse buttons,
 * the subtitle, the circular timer with its text and a second constraint-layout container. Nothing
 * here inflates or finds views; the caller passes every child to the constructor, and getRoot
 * returns the outer constraint layout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uzairiqbal.circulartimerview.CircularTimerView;

/** Views of pix_bottom_sheet, the Pix payment sheet; copyCodeEditText is the button showing the code. */
public final class PixBottomSheetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button copyCodeButton;
    public final Button copyCodeEditText;
    public final ImageButton copyCodeImageView;
    public final ConstraintLayout paymentNotConcludedContainer;
    public final Button refuseButton;
    public final TextView subtitleTextView;
    public final CircularTimerView timer;
    public final TextView timerText;

    /**
     * Each argument is stored as given, with no null check, so a null child stays null in its
     * field until some caller uses it.
     */
    public PixBottomSheetBinding(ConstraintLayout root, Button copyCodeButton, Button copyCodeEditText,
            ImageButton copyCodeImageView, ConstraintLayout paymentNotConcludedContainer, Button refuseButton,
            TextView subtitleTextView, CircularTimerView timer, TextView timerText) {
        this.root = root;
        this.copyCodeButton = copyCodeButton;
        this.copyCodeEditText = copyCodeEditText;
        this.copyCodeImageView = copyCodeImageView;
        this.paymentNotConcludedContainer = paymentNotConcludedContainer;
        this.refuseButton = refuseButton;
        this.subtitleTextView = subtitleTextView;
        this.timer = timer;
        this.timerText = timerText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
