package com.caltanor.core.model.crm

import androidx.annotation.Keep
import com.caltanor.core.enums.CRMCompany
import com.google.gson.annotations.SerializedName

/**
 * How the brand's loyalty club is reached: the provider, its address and credentials, and what
 * the club offers.
 */
@Keep
data class CRMModule(
    val company: CRMCompany?,
    @SerializedName("club_name") val clubName: String?,
    @SerializedName("base_url") val baseURL: String?,
    @SerializedName("mercafacil_v1_url") val mercafacilV1Url: String?,
    val token: String?,
    val secret: String?,
    @SerializedName("enable_registering") val enableRegistering: Boolean?,
    @SerializedName("registration_link") val registrationLink: String?,
    @SerializedName("provides_offers") val providesOffers: Boolean?,
    @SerializedName("uses_password") val usesPassword: Boolean?
)
