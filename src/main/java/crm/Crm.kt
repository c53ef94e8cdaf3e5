/*
 * Styles product texts and builds the request header for the signed-in customer; each function is
 * @JvmStatic, so Java callers reach it as Crm.name without going through INSTANCE.
 */
package crm

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import application.App

/**
 * Club-related touches of the product screen: text colour, emphasis of amounts, and the
 * customer header sent with recommendation requests.
 */
object Crm {

    @JvmStatic
    fun applyTextColor(view: TextView, color: Int) {
        view.setTextColor(color)
    }

    /** Shows the first occurrence of each part in bold. */
    @JvmStatic
    fun highlight(view: TextView, parts: List<String>) {
        val text = SpannableString(view.text)
        // The search start moves past each match, so parts are found in list order: with text "Pay
        // 10 now 5" and parts ["5", "10"], "5" is found at 11, from becomes 12, and "10" is then
        // missed. A part that is not found leaves from unchanged.
        var from = 0
        for (part in parts) {
            val start = text.indexOf(part, from)
            if (start >= 0) {
                text.setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                from = start + part.length
            }
        }
        view.text = text
    }

    /** The signed-in club customer (x-customer-id), when there is one. */
    @JvmStatic
    fun impulseHeaders(): List<Pair<String, String>> {
        val customerId = App.preferences().getString("CRM_USER_ID")
        return if (customerId.isEmpty()) emptyList() else listOf("x-customer-id" to customerId)
    }
}
