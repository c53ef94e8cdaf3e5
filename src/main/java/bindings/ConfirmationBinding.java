/*
 * Holds views of the order confirmation screen exactly as given to the constructor; it finds
 * nothing itself, so callers look the views up and pass them in.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of the order confirmation screen that its callbacks fill. */
public final class ConfirmationBinding implements ViewBinding {
    public final View root;
    public final View paymentNotConcludedContainer;
    public final View timer;
    public final View timerText;
    public final TextView messageText;

    public ConfirmationBinding(View root, View paymentNotConcludedContainer, View timer, View timerText,
            TextView messageText) {
        this.root = root;
        this.paymentNotConcludedContainer = paymentNotConcludedContainer;
        this.timer = timer;
        this.timerText = timerText;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        // Returns the root the constructor got, as ViewBinding requires.
        return root;
    }
}
