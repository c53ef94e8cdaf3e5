package com.caltanor.core.model.crm.zoombox

import androidx.annotation.Keep

/**
 * How one registration field is configured; visibility false hides it.
 */
@Keep
data class BasicFieldItem(
    val visibility: Boolean?
)
