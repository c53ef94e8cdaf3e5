/*
 * Holds one flag from is_registered: whether the customer is registered.
 */
package com.caltanor.core.model.crm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerCRMPropz(
    @SerializedName("is_registered") val isRegistered: Boolean
)
