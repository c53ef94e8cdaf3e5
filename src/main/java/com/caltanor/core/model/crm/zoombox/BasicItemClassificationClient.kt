package com.caltanor.core.model.crm.zoombox

import androidx.annotation.Keep

/**
 * One client classification the registration form offers.
 */
@Keep
data class BasicItemClassificationClient(
    val id: Int?,
    val description: String?
)
