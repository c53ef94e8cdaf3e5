package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A saved payment card. type is "credit" or "debit"; brand is the card network, e.g. "Mastercard".
 */
@Keep
data class PagarMeCard(
    val id: String?,
    @SerializedName("last_four_digits") val lastFourDigits: String,
    val type: String,
    val brand: String
)
