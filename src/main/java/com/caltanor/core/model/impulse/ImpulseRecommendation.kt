package com.caltanor.core.model.impulse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A recommended (or sponsored) product. trackingUrl and url, when present, are requested when the
 * customer picks it.
 */
@Keep
data class ImpulseRecommendation(
    @SerializedName("product_id") val productId: String,
    @SerializedName("tracking_url") val trackingUrl: String?,
    val url: String?
)
