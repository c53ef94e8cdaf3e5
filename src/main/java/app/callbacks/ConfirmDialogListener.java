package app.callbacks;

import android.content.DialogInterface;

/**
 * The club login's "register?" yes button: DialogClickHandler of the given kind (1 reloads the
 * Zoombox registration form options), under the name the login uses.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    private final DialogClickHandler handler;

    public ConfirmDialogListener(Object target, int kind) {
        this.handler = new DialogClickHandler(target, kind);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.onClick(dialog, which);
    }
}
