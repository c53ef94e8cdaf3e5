package com.caltanor.core.orders.model

import androidx.annotation.Keep
import com.caltanor.core.enums.BannerKind
import com.google.gson.annotations.SerializedName

/**
 * A home banner. Banners are shown in ascending position; a non-empty link always opens.
 */
@Keep
data class Banner(
    val image: String,
    val link: String,
    val kind: BannerKind?,
    @SerializedName("flipbook_id") val flipbookId: Int,
    val position: Int,
    @SerializedName("is_publicity") val isPublicity: Boolean
)
