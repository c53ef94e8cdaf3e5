/*
 * Opens a BottomSheetDialog fully as soon as it shows. The switch has only a default branch, so
 * every kind gets the same treatment.
 */
package app.impulse.ui;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Runs when a sheet's dialog shows. Kind 1, the Pix sheet: it opens fully at once, since it cannot
 * be dragged open.
 */
public final class DialogShowAction implements DialogInterface.OnShowListener {
    public final Object target;
    public final int kind;

    public DialogShowAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        switch (kind) {
            default:
                // The dialog must be a BottomSheetDialog, or this cast fails.
                BottomSheetBehavior<?> behavior = ((BottomSheetDialog) dialog).getBehavior();
                // With the collapsed state skipped, dragging down takes the sheet from expanded
                // straight to hidden.
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
