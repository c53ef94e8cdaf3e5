package com.caltanor.core.model

import androidx.annotation.Keep
import com.caltanor.core.enums.DeliveryType
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A way to receive an order. A method with a preparationTime is express: it delivers at nextTime.
 */
@Keep
data class DeliveryMethod(
    val id: Int,
    @SerializedName("display_name") val displayName: String,
    val type: DeliveryType?,
    val available: Boolean?,
    @SerializedName("is_drivethru") val isDrivethru: Boolean,
    @SerializedName("needs_full_address") val needsFullAdress: Boolean,
    val tax: Double?,
    @SerializedName("round_trip") val roundTrip: Double?,
    @SerializedName("calculation_method") val calculationMethod: String?,
    @SerializedName("preparation_time") val preparationTime: Int?,
    @SerializedName("next_time") val nextTime: Date?
)
