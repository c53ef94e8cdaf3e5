/*
 * Handles clicks on the buttons of a ConfirmDialogFragment, with one listener class serving both
 * buttons. The int type chosen at construction decides whether a click just closes the dialog or
 * first runs the fragment's onConfirm callback. No state is shared between instances.
 */
package app.impulse.ui;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 means plain dismiss, and every other value takes the
     * confirm path.
     */
    public final int type;
    /**
     * ConfirmDialogFragment is assignable to android.app.Dialog, so dismiss() here closes the
     * dialog itself.
     */
    public final ConfirmDialogFragment fragment;

    public DialogClickListener(ConfirmDialogFragment confirmDialogFragment, int type) {
        this.type = type;
        this.fragment = confirmDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 only dismisses; any other type runs the confirm callback before dismissing.
        switch (this.type) {
            case 0:
                Dialog dialog = this.fragment;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            default:
                ConfirmDialogFragment confirmDialog = this.fragment;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                // onConfirm is read at click time rather than at construction, so a callback
                // assigned after the listener was attached is still used.
                Function0<Unit> confirm = confirmDialog.onConfirm;
                // A null callback is skipped, and the dialog still closes.
                if (confirm != null) {
                    confirm.invoke();
                }
                // Dismissing after the callback lets the callback still work with the open dialog.
                confirmDialog.dismiss();
                return;
        }
    }
}
