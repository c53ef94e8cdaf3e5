package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A newer version of the app to install; with shouldCloseApp the old one can't be used any more.
 */
@Keep
data class AppUpdate @JvmOverloads constructor(
    val message: String,
    @SerializedName("should_close_app") val shouldCloseApp: Boolean,
    /** The version code of the new version; versions below it get the notice. */
    @SerializedName("version_code") val versionCode: Int = 0
)
