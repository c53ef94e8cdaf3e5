/*
 * A plain Gson model with two nullable identity fields and two service-fee settings.
 */
package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The market (store) the customer buys from. Kept as JSON in the preferences, so it holds only
 * plain fields.
 */
@Keep
data class Market(
    val id: String?,
    val name: String?,
    @SerializedName("service_tax") val serviceTax: Double,
    @SerializedName("should_sum_service_with_delivery_tax") val shouldSumServiceWithDeliveryTax: Boolean
) {
    /**
     * The empty companion only lets Market.Companion extension functions be declared.
     */
    companion object
}
