/*
 * Holds one product's final_price; it is Serializable so the whole OfferCRM chain serializes.
 */
package com.caltanor.core.model.crm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class OfferProduct(
    @SerializedName("final_price") val finalPrice: Double
) : Serializable
