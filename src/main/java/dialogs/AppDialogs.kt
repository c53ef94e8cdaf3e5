/*
 * Builds the app's alert dialogs in one shared style and holds the process-wide LoadingDialog
 * references. show is the core: showOptionsDialog and showConfirm only wrap their lambdas into
 * click listeners and call it. The input and password dialogs build their own content view first.
 * dialog is just another name for loadingDialog, while currentDialog is a separate slot.
 */
package dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.callbacks.DialogButtonListener
import app.impulse.ui.LoadingDialog
import caltanor.fgl.com.queiroz.R

/**
 * The app's stock dialogs (options, confirm, text input) and the one loading-dialog slot: whoever
 * starts a request puts its LoadingDialog there, and the result callback dismisses it.
 */
object AppDialogs {

    @JvmField
    var loadingDialog: LoadingDialog? = null

    /** The slot most result callbacks read; a LoadingDialog fills it and loadingDialog when shown. */
    @JvmField
    var currentDialog: LoadingDialog? = null

    /** loadingDialog, for the product screen. */
    var dialog: LoadingDialog?
        get() = loadingDialog
        set(value) {
            // Both names read and write one backing field; currentDialog is not touched.
            loadingDialog = value
        }

    /** A message with two buttons; a null title shows none. Nothing is shown on a finishing activity. */
    @JvmStatic
    fun show(
        activity: Activity,
        title: String?,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        positiveButtonCallback: DialogInterface.OnClickListener?,
        negativeButtonCallback: DialogInterface.OnClickListener?
    ) {
        // On a finishing activity the method returns before building anything, so no button
        // callback ever runs and the caller gets no signal.
        if (activity.isFinishing) {
            return
        }
        // A null listener still shows its button, which then only closes the dialog; showConfirm
        // relies on that for cancel.
        AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText, positiveButtonCallback)
            .setNegativeButton(negativeButtonText, negativeButtonCallback)
            .show()
    }

    /** As show, with actions to run for each button. */
    @JvmStatic
    fun showOptionsDialog(
        activity: Activity,
        title: String?,
        message: String,
        positiveText: String,
        negativeText: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ) = show(activity, title, message, positiveText, negativeText, { _, _ -> onPositive() }, { _, _ -> onNegative() })

    /** Yes / cancel; only yes runs the action. */
    @JvmStatic
    fun showConfirm(activity: Activity, title: String?, message: String, onConfirm: () -> Unit) =
        show(activity, title, message, activity.getString(R.string.yes), activity.getString(R.string.cancel), { _, _ -> onConfirm() }, null)

    /** Asks for a line of text; OK hands the text to onOk. */
    @JvmStatic
    fun showInputDialog(activity: Activity, title: String?, hint: String?, initial: String?, onOk: (String?) -> Unit) {
        if (activity.isFinishing) {
            return
        }
        // A fresh box is made per call, and its text is read only when OK is tapped. onOk
        // therefore gets the current contents, possibly empty but never null, and a null initial
        // starts the box empty.
        val input = EditText(activity)
        input.hint = hint
        input.setText(initial)
        AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ -> onOk(input.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Asks for the club password and its confirmation; okListener, made for the two fields, checks them. */
    @JvmStatic
    fun showPasswordDialog(activity: Activity, okListener: (EditText, EditText) -> DialogInterface.OnClickListener) {
        val content = activity.layoutInflater.inflate(R.layout.password_dialog, null, false)
        // The !! makes a layout lacking either id fail here, at build time, rather than later
        // inside the listener.
        val password = content.findViewById<EditText>(R.id.dialogPasswordEditText)!!
        val confirmation = content.findViewById<EditText>(R.id.dialogPasswordConfirmationEditText)!!
        // okListener is called once while building, with both fields, so the listener it returns
        // can read them when OK is tapped. Cancel uses the shared CANCEL_CLICK listener.
        AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.club_password_title)
            .setView(content)
            .setPositiveButton(R.string.ok, okListener(password, confirmation))
            .setNegativeButton(R.string.cancel, DialogButtonListener.CANCEL_CLICK)
            .show()
    }

    /** Notes in the log which message a dialog just showed. */
    @JvmStatic
    fun logShown(context: Context, message: String?) {
        // The tag is the context's simple class name, so a screen's dialog entries are logged
        // under that screen's name.
        Log.i(context.javaClass.simpleName, "dialog: $message")
    }
}
