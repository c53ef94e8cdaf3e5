/*
 * Holds static helpers for Java callers: digit stripping, money and date parsing, HTML rendering,
 * and one request builder that every shorter request form delegates to. Call wraps a built request
 * so that enqueue hands it to RequestSender.send, which runs the handler once the answer is in.
 */
package app.network

import android.text.Html
import android.text.Spanned
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Text helpers for typed-in values (digits, money, dates, HTML) and the builder of the app's HTTP
 * requests.
 */
object DigitsUtil {

    /** The text with every character that is not a digit removed. */
    @JvmStatic
    fun onlyDigits(text: String): String = text.filter { it in '0'..'9' }

    /**
     * Another name for onlyDigits, with the same result; filterDigits below is one too.
     */
    @JvmStatic
    fun digitsOnly(text: String): String = onlyDigits(text)

    @JvmStatic
    fun filterDigits(text: String): String = onlyDigits(text)

    /** HTML text (e.g. with <b> labels) as styled text. */
    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    /** A typed amount such as "1.234,56" or "R$ 12,50" as a number; no digits give 0. */
    @JvmStatic
    fun parseMoney(text: String): Double {
        // Dots are dropped as thousands separators and the comma becomes the decimal point: "R$
        // 1.234,56" keeps "1234,56" and reads 1234.56, while "12.50" reads 1250, and two commas
        // make the text unparseable, giving 0.
        val number = text.filter { it in '0'..'9' || it == ',' }.replace(',', '.')
        return number.toDoubleOrNull() ?: 0.0
    }

    /**
     * A new format per call, since SimpleDateFormat is not thread-safe; non-lenient parsing
     * rejects dates such as "31/02/2024" instead of rolling them into March.
     */
    private fun dateFormat() = SimpleDateFormat("dd/MM/yyyy", Locale("pt", "BR")).apply { isLenient = false }

    /** Whether the text is a whole, real date typed as "dd/MM/yyyy". */
    @JvmStatic
    fun isDate(text: String): Boolean = text.length == 10 && try {
        // The length of 10 rejects short forms such as "1/2/2024" and extra text after a date,
        // both of which parse alone would accept.
        dateFormat().parse(text) != null
    } catch (e: ParseException) {
        false
    }

    /** The date typed as "dd/MM/yyyy"; check it with isDate first. */
    @JvmStatic
    fun parseDate(text: String): Date = dateFormat().parse(text)!!

    /**
     * Builds a request. A body is sent as JSON; a token goes in an "Authorization: Bearer" header;
     * parameters go in the query.
     */
    @JvmStatic
    @JvmOverloads
    fun request(
        url: String,
        method: Method = Method.GET,
        body: String? = null,
        token: String? = null,
        headers: List<Pair<String, Any>>? = null,
        parameters: List<Pair<String, Any?>>? = null
    ): Request {
        // Custom headers are added before the token and the JSON content type, so those two are
        // set last.
        var request = Fuel.request(method, url, parameters)
        headers?.forEach { request = request.header(it.first, it.second) }
        if (token != null) request = request.header("Authorization", "Bearer $token")
        // Content-Type is set only with a body, so a request without one carries no JSON header.
        if (body != null) request = request.header("Content-Type", "application/json").body(body)
        return request
    }

    // Shorter forms of request. A trailing Int parameter is not used.

    @JvmStatic
    fun buildRequest(url: String, parameters: List<Pair<String, Any?>>?, headers: List<Pair<String, Any>>?): Request =
        request(url, headers = headers, parameters = parameters)

    @JvmStatic
    fun buildRequestWithMethod(url: String, method: Method, body: String?, unusedMask: Int): Request = request(url, method, body)

    @JvmStatic
    fun buildRequestWithBodyAndNull(url: String, method: Method, body: String?, token: String?, unusedMask: Int): Request =
        request(url, method, body, token)

    /** A POST of a JSON body with the token. */
    @JvmStatic
    fun buildAuthRequest(url: String, token: String?, body: String?): Request = request(url, Method.POST, body, token)

    @JvmStatic
    fun createRequest(url: String, token: String?, body: String?): Request = buildAuthRequest(url, token, body)

    /** A GET with the token. */
    @JvmStatic
    fun buildAuthRequestWithToken(url: String, token: String?, body: String?, headers: List<Pair<String, Any>>?, unusedMask: Int): Request =
        request(url, Method.GET, body, token, headers)

    /** A POST of the body with the token, sent when the call is enqueued. */
    @JvmStatic
    fun post(url: String, token: String?, body: String): Call = Call(request(url, Method.POST, body, token))

    /** A request that is sent when it is enqueued. */
    class Call(val request: Request) {
        // The handler may be a three-argument Function3 or a Function0; RequestSender.send picks
        // the call by that type.
        fun enqueue(handler: Function<*>) = RequestSender.send(request, handler)
    }
}
