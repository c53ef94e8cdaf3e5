/*
 * Stateless, so the one shared INSTANCE serves every dialog. Unlike dismiss, cancel also runs the
 * dialog's cancel listener, if it has one.
 */
package app.callbacks;

import android.content.DialogInterface;

/** A dialog's cancel button: cancels the dialog. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
