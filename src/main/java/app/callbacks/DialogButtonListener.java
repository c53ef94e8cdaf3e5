/*
 * Dialog button listener whose behaviour is picked by the kind passed in: kind 0 cancels the
 * dialog, and any other kind does nothing.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.caltanor.core.activities.OrderEditingCheckoutActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Shared instances: CANCEL_CLICK uses kind 0, and NO_OP_CLICK uses kind 1, which falls to the
     * default branch and returns at once.
     */
    public static final DialogButtonListener CANCEL_CLICK = new DialogButtonListener(0);
    public static final DialogButtonListener NO_OP_CLICK = new DialogButtonListener(1);
    public final int kind;

    public DialogButtonListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0:
                int i2 = OrderEditingCheckoutActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.cancel();
                return;
            default:
                return;
        }
    }
}
