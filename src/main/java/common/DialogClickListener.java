/*
 * A click listener whose every click dismisses the dialog, whatever the button (which) or the
 * stored kind; the constructor only records its two arguments.
 */
package common;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog (kind 1, the OK of informative dialogs). target is
 * not used by that kind.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
