/*
 * Dialog button listener with two shared instances, CANCEL_FOR_PRODUCT (kind 0) and CANCEL_DEFAULT
 * (kind 1); every kind cancels the clicked dialog.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener CANCEL_FOR_PRODUCT = new CancelDialogListener(0);

    public static final CancelDialogListener CANCEL_DEFAULT = new CancelDialogListener(1);

    public final int kind;

    public CancelDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both branches call cancel, which also fires any cancel listener set on the dialog.
        switch (kind) {
            case 0:
                dialog.cancel();
                return;
            default:
                dialog.cancel();
                return;
        }
    }
}
