package com.caltanor.core.model.customreviews

import androidx.annotation.Keep

/**
 * A market's review form.
 */
@Keep
data class CustomReview(
    val id: Int,
    val questions: List<CustomReviewQuestion>
)
