package com.caltanor.core.model

import androidx.annotation.Keep

/**
 * A text the market publishes in the app, found by its codename (e.g. "drive_thru_reminder").
 */
@Keep
data class MarketAppInfo(
    val codename: String,
    val title: String,
    val text: String?
)
