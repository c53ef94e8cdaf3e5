/*
 * Closes the dialog it is attached to and does nothing else; it holds no state, so the one
 * INSTANCE can serve any dialog.
 */
package app.callbacks;

import android.content.DialogInterface;

/** A dialog's OK button: closes the dialog. The constructor's arguments carry nothing it uses. */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public static final OkClickListener INSTANCE = new OkClickListener(null, 0);

    public OkClickListener(Object target, int kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
