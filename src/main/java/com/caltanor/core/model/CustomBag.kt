package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A kind of bag the market packs an order in, charged per bag. itemsCapacity is how many items
 * one bag holds.
 */
@Keep
data class CustomBag(
    val id: Int,
    val name: String,
    val value: Double,
    @SerializedName("items_capacity") val itemsCapacity: Double
)
