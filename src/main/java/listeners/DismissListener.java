/*
 * A dialog button listener whose onClick only dismisses the dialog it is called for, whichever
 * button was pressed.
 */
package listeners;

import android.content.DialogInterface;

/**
 * The OK button of an alert: closes it. The target and kind are kept for the shape callers build
 * it with.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
