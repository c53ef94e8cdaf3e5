package com.caltanor.core.api.responses

import androidx.annotation.Keep
import com.caltanor.core.model.PixInfo
import com.google.gson.annotations.SerializedName

/** The order the backend created from the current order; pixInfo only for a Pix payment. */
@Keep
data class OrderResponse(
    val id: Int,
    val number: String,
    @SerializedName("total_price") val totalPrice: Double,
    @SerializedName("pix_info") val pixInfo: PixInfo?
)
