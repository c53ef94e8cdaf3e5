package com.caltanor.core.model.crm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A loyalty-club offer. priceCRM is the club price; Propz offers carry their product's final price
 * in offerCRMPropz. endDate is shown as it is.
 */
@Keep
data class OfferCRM(
    val description: String,
    @SerializedName("image_crm") val imageCMR: String,
    @SerializedName("price_crm") val priceCRM: Double,
    @SerializedName("original_price") val originalPrice: Double,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("offer_crm_propz") val offerCRMPropz: OfferCRMPropz?
) : Serializable
