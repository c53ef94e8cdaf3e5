package com.caltanor.core.api.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The market's answer to a price change of an order: status "pending" until the customer accepts
 * or denies the new orderValue.
 */
@Keep
data class CaptureUpResponse(
    val id: Int,
    val status: String,
    @SerializedName("order_value") val orderValue: Double
)
