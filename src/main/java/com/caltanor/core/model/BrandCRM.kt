package com.caltanor.core.model

import androidx.annotation.Keep

/**
 * The brand's loyalty club; a null name means the brand has none.
 */
@Keep
data class BrandCRM(
    val name: String?
)
