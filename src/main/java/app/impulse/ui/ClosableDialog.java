package app.impulse.ui;

import android.content.Context;

/**
 * A message with a close button, under the name its own button action (13) casts to.
 */
public final class ClosableDialog extends DismissibleDialog {

    public ClosableDialog(Context context, String title, String message) {
        super(context, title, message, 13);
    }
}
