package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The Pix charge of the current order: its QR code and when it expires.
 */
@Keep
data class PixInfo(
    @SerializedName("pix_expires_at") val expiresAt: Date?,
    @SerializedName("pix_qr_code") val pixQrCode: String?,
    @SerializedName("pix_expires_in") val expiresIn: Int?
)
