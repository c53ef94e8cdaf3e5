package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A new card entered for the current order's online payment: its id in the card vault (the number
 * itself is kept only there), the holder's contact and the billing address (the delivery address
 * when sameAddress).
 */
@Keep
data class CardInfo(
    @SerializedName("card_id") val cardId: String,
    @SerializedName("last_four_digits") val lastFourDigits: String,
    @SerializedName("holder_name") val holderName: String,
    val email: String,
    val phone: String,
    @SerializedName("postal_code") val postalCode: String?,
    val street: String?,
    @SerializedName("street_number") val streetNumber: String?,
    @SerializedName("same_address") val sameAddress: Boolean
)
