/*
 * Groups payment types under one named heading with an optional image; paymentTypes is null when
 * missing.
 */
package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentTypeGroup(
    val id: Int,
    @SerializedName("display_name") val displayName: String,
    val image: String?,
    @SerializedName("payment_types") val paymentTypes: List<PaymentType>? = null
)
