/*
 * Holds the brand_crm object of a Gson-parsed response, or null when that key is missing.
 */
package com.caltanor.core.api.responses

import androidx.annotation.Keep
import com.caltanor.core.model.BrandCRM
import com.google.gson.annotations.SerializedName

@Keep
data class BrandCRMResponse(
    @SerializedName("brand_crm") val brandCRM: BrandCRM?
)
