/*
 * Holds a customer's full_name and phone, either of them null when missing from the JSON.
 */
package com.caltanor.core.model.crm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerCRMZoombox(
    @SerializedName("full_name") val fullName: String?,
    val phone: String?
)
