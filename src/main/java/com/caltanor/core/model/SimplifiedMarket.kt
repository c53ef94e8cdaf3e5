package com.caltanor.core.model

import androidx.annotation.Keep

/**
 * A market as market pickers list it.
 */
@Keep
data class SimplifiedMarket(
    val id: String?,
    val name: String,
    val address: String?,
    /** Pictures of the market, for the brand's gallery. */
    val photos: List<String>? = null
)
