package com.caltanor.core.model

import androidx.annotation.Keep
import qb.c_2
import java.io.Serializable
import java.util.Date

/**
 * All three pix fields are nullable; readers must handle them being absent.
 */
@Keep
data class OnlineBuy(
    val status: String,
    val reversed: Boolean,
    @c_2("pix_expires_at") val expiresAt: Date?,
    @c_2("pix_qr_code") val pixQrCode: String?,
    @c_2("pix_expires_in") val expiresIn: Int?
) : Serializable
