/*
 * Wraps offer_product_1; it is Serializable so it can travel inside a Serializable OfferCRM.
 */
package com.caltanor.core.model.crm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class OfferCRMPropz(
    @SerializedName("offer_product_1") val offerProduct1: OfferProduct?
) : Serializable
