package callbacks

import android.content.DialogInterface

/**
 * The cancel button of the product screen's dialogs: closes the dialog and does nothing else.
 */
object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
