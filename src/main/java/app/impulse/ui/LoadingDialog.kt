/*
 * A plain Dialog built in code: a vertical, centered layout with a spinner and, when message is
 * not null, white text below it, all on a transparent window background. show registers the dialog
 * in AppDialogs before displaying it. The mask constructor ignores the mask and keeps the message
 * it is given.
 */
package app.impulse.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import dialogs.AppDialogs

/**
 * The spinner shown while a request runs, with an optional line of text under it.
 */
class LoadingDialog @JvmOverloads constructor(context: Context, message: String? = null) : Dialog(context) {

    /** The form Java callers use, with the Kotlin defaults mask they pass. */
    constructor(context: Context, message: String?, mask: Int) : this(context, message)

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER
        content.addView(ProgressBar(context))
        if (message != null) {
            val text = TextView(context)
            text.text = message
            text.setTextColor(Color.WHITE)
            content.addView(text)
        }
        setContentView(content)
        // The transparent background leaves only the spinner and text visible, instead of the
        // usual dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        // Both AppDialogs fields point at this dialog before it is displayed.
        AppDialogs.loadingDialog = this
        AppDialogs.currentDialog = this
        super.show()
    }
}
