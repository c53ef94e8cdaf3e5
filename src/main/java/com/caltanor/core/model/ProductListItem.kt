package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A product in a shopping list with its amount. clientName is who added it to a shared list.
 */
@Keep
data class ProductListItem(
    @SerializedName("product_id") val productId: Int,
    val amount: Int,
    val description: String,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("amount_in_kilo") val amountInKilo: Double?,
    @SerializedName("amount_in_kilo_string") val amountInKiloString: String,
    @SerializedName("client_name") val clientName: String?,
    val available: Boolean?
)
