package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A market's leaflet; firstImage is its cover.
 */
@Keep
data class Flipbook(
    val id: Int,
    val name: String,
    @SerializedName("first_image") val firstImage: String?,
    /** The image of each page, in order. */
    val pages: List<String>? = null
) : Serializable
