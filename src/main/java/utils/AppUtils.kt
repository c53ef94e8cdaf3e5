/*
 * A singleton of static helpers. currentToast and its alias toast hold the last toast shown, which
 * showToast cancels before showing the next one. Prices get Brazilian separators and a fixed sign,
 * request building is handed to DigitsUtil, and a few wrappers build one-item lists.
 */
package utils

import android.content.Context
import android.widget.Toast
import app.network.DigitsUtil
import com.caltanor.core.model.impulse.ImpulseRecommendation
import com.caltanor.core.products.model.Product
import com.github.kittinunf.fuel.core.Request
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Small app-wide helpers: the one toast on screen, money text, GET requests for plain addresses
 * and list helpers.
 */
object AppUtils {

    /** The toast on screen; callers cancel it before putting up the next one. */
    @JvmField
    var currentToast: Toast? = null

    /**
     * Reads and writes the same currentToast, so both names see one toast.
     */
    var toast: Toast?
        get() = currentToast
        set(value) {
            currentToast = value
        }

    /** Shows a long toast in place of the one on screen: one toast at a time. */
    @JvmStatic
    fun showToast(context: Context, message: CharSequence) {
        // Cancelling first keeps two toasts from queuing one after the other, and currentToast
        // then holds the new one.
        currentToast?.cancel()
        currentToast = Toast.makeText(context, message, Toast.LENGTH_LONG).also { it.show() }
    }

    /**
     * Groups thousands with a dot and always shows two decimals after a comma. 0.5 gives "0,50"
     * and 1234567.891 gives "1.234.567,89".
     */
    private val money = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale("pt", "BR")))

    /** The currency sign prices start with. */
    @JvmStatic
    fun currencySymbol(): String = "R$"

    /** Money as shown to the customer, e.g. "R$ 1.234,50"; null for no value. */
    @JvmStatic
    fun formatPrice(value: Double?): String? = value?.let { currencySymbol() + " " + money.format(it) }

    /**
     * formatCurrency and formatMoney only forward to formatPrice: a null value gives null.
     */
    @JvmStatic
    fun formatCurrency(value: Double?): String? = formatPrice(value)

    @JvmStatic
    fun formatMoney(value: Double?): String? = formatPrice(value)

    /** A GET request for an absolute address, with optional query parameters. */
    @JvmStatic
    fun createRequest(url: String, parameters: List<Pair<String, Any?>>?): Request = DigitsUtil.request(url, parameters = parameters)

    @JvmStatic
    fun parseUrl(url: String, parameters: List<Pair<String, Any?>>?): Request = createRequest(url, parameters)

    @JvmStatic
    fun request(url: String, parameters: List<Pair<String, Any?>>?): Request = createRequest(url, parameters)

    /** The products of a mix made of one product. */
    @JvmStatic
    fun toMixName(product: Product): List<Product> = listOf(product)

    /** What the cart records of the recommendation an item was added from: its tracking address. */
    @JvmStatic
    fun recommendationInfo(recommendation: ImpulseRecommendation?): List<String?> = listOf(recommendation?.trackingUrl)

    /**
     * Declared as Nothing because every call throws ArithmeticException and never returns.
     */
    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
