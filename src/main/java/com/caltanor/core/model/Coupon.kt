/*
 * Holds a coupon parsed from JSON and formats its end date for display. showEndDate reparses
 * endDate on every call from yyyy-MM-dd to dd/MM/yyyy in the pt-BR locale, falling back to the raw
 * text.
 */
package com.caltanor.core.model

import androidx.annotation.Keep
import com.caltanor.core.enums.CouponType
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A discount coupon. endDate is "yyyy-MM-dd" ("" when it never ends); a 0 minimum or limit means
 * none.
 */
@Keep
data class Coupon(
    val code: String,
    val title: String,
    val text: String,
    @SerializedName("discount_type") val discountType: CouponType,
    @SerializedName("discount_value") val discountValue: Double,
    @SerializedName("min_purchase_value") val minPurchaseValue: Double,
    @SerializedName("allowed_products") val allowedProducts: List<String>?,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("max_per_customer") val maxPerCustomer: Int
) {
    /**
     * The end date as "dd/MM/yyyy"; a date in another form is shown as it is.
     */
    fun showEndDate(): String {
        val locale = Locale("pt", "BR")
        return try {
            // An empty endDate makes parse throw ParseException, so a never-ending coupon shows
            // its text unchanged. parse reads only from the start of the text, so trailing
            // characters after a valid date are ignored.
            val date = SimpleDateFormat("yyyy-MM-dd", locale).parse(endDate) ?: return endDate
            SimpleDateFormat("dd/MM/yyyy", locale).format(date)
        } catch (e: ParseException) {
            endDate
        }
    }
}
