package com.caltanor.core.model.crm.zoombox

import androidx.annotation.Keep

/**
 * A store the registration form offers as the customer's own.
 */
@Keep
data class TypeStore(
    val id: Int?,
    val name: String?
)
