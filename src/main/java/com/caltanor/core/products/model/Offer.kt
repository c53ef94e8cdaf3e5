package com.caltanor.core.products.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * An offer on a product; its kind ("app_exclusive", "club_exclusive", ...) picks the badge.
 */
@Keep
data class Offer(
    val kind: String?
) : Serializable
