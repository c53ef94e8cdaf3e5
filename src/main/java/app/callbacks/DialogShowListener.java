/*
 * Runs on show because only then do the dialog's views exist and can take focus. The activity is
 * kept only to reach the input method service.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.caltanor.core.activities.ProductDetailActivity;

import caltanor.fgl.com.queiroz.R;

/**
 * Runs when the new-list dialog shows: the name field takes the focus and the keyboard opens, so
 * the customer can type at once. kind is 0, the only use.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ProductDetailActivity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogShowListener(ProductDetailActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface shown) {
        // Looks in the stored dialog, not in the one passed to onShow. If the field is absent,
        // nothing happens.
        EditText nameInput = dialog.findViewById(R.id.editDialog);
        // The keyboard is requested only when the field actually took focus, because showSoftInput
        // acts on the focused view.
        if (nameInput != null && nameInput.requestFocus()) {
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
