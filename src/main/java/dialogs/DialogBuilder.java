/*
 * Every builder made here starts with the shared dialog style, the same one AppDialogs uses, so
 * callers need not pass it.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import caltanor.fgl.com.queiroz.R;

/**
 * An alert-dialog builder in the app's dialog style.
 */
public class DialogBuilder extends AlertDialog.Builder {

    public DialogBuilder(Context context) {
        super(context, R.style.AppCompatAlertDialogStyle);
    }
}
