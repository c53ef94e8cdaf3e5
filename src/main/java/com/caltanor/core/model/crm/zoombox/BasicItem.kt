package com.caltanor.core.model.crm.zoombox

import androidx.annotation.Keep

/**
 * One choice of a registration spinner (gender, marital status, profession, ...).
 */
@Keep
data class BasicItem(
    val id: Int?,
    val description: String?
)
