package com.caltanor.core.orders.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One line of a placed order. unit is "unit" for items counted in units; weighed items carry
 * amountInKilo.
 */
@Keep
data class OrderItem(
    val description: String,
    val image: String,
    val unit: String,
    val amount: Double,
    @SerializedName("original_amount") val originalAmount: Double,
    @SerializedName("amount_text") val amountText: String,
    @SerializedName("amount_in_kilo") val amountInKilo: Double?,
    @SerializedName("original_amount_in_kilo_text") val originalAmountInKiloText: String,
    @SerializedName("total_price") val totalPrice: Double,
    @SerializedName("out_of_stock") val outOfStock: Boolean,
    @SerializedName("added_by_market") val addedByMarket: Boolean
)
