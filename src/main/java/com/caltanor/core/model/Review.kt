/*
 * A review holding only its text, kept from shrinking by @Keep.
 */
package com.caltanor.core.model

import androidx.annotation.Keep

@Keep
data class Review(
    val text: String
)
