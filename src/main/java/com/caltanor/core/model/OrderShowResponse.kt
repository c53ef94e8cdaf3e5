package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The state of one order as the order endpoint shows it; status is "waiting" while payment is
 * pending.
 */
@Keep
data class OrderShowResponse(
    val number: String,
    val status: String,
    @SerializedName("total_price") val totalPrice: Double,
    @SerializedName("payment_type") val paymentType: PaymentType?,
    @SerializedName("online_buy") val onlineBuy: OnlineBuy?
)
