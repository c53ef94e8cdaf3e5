package com.caltanor.core.model

import androidx.annotation.Keep

/**
 * A notice shown in a dialog. A blocking notice keeps the customer from going on; link, when
 * present, is where the dialog leads.
 */
@Keep
data class AppNotice(
    val message: String,
    val blocking: Boolean,
    val link: String?
)
