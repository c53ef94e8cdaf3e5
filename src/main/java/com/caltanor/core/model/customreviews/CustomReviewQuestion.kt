/*
 * One question parsed from JSON, with a nested Kind whose three constants Gson matches by name
 * against the kind key.
 */
package com.caltanor.core.model.customreviews

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A question of a market's review form: answered with free text, a rating scale or one of
 * selectOptions.
 */
@Keep
data class CustomReviewQuestion(
    val question: String,
    val kind: Kind,
    @SerializedName("select_options") val selectOptions: List<String>?,
    /** The question's number in the form; answers are reported under it. */
    val id: Int = 0
) {
    enum class Kind {
        TEXT,
        SCALE,
        OPTIONS_SELECT
    }
}
