package com.caltanor.core.model

import androidx.annotation.Keep
import app.cart.CartManager
import com.google.gson.annotations.SerializedName
import kotlin.math.ceil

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
) {
    /** How many bags the items in the cart fill. */
    val bagsQuantity: Double
        get() = ceil(CartManager.getInstance().getTotalItems() / itemsCapacity)

    /** What the bags for the cart cost. */
    val customBagsValue: Double
        get() = bagsQuantity * value
}
