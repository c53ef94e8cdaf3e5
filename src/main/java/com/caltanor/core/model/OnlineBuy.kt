/*
 * A purchase status and reversed flag with optional Pix QR code and expiry fields, each nullable;
 * Serializable lets it travel as serialized data.
 */
package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

@Keep
data class OnlineBuy(
    val status: String,
    val reversed: Boolean,
    @SerializedName("pix_expires_at") val expiresAt: Date?,
    @SerializedName("pix_qr_code") val pixQrCode: String?,
    @SerializedName("pix_expires_in") val expiresIn: Int?
) : Serializable
