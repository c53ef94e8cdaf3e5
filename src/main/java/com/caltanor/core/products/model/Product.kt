/*
 * Carries a product read from the API by Gson, plus cart figures that are not stored but read from
 * CartManager on every access; for example, a price of 4.50 with 3 in the cart gives a totalInCart
 * of 13.50. These figures live in the class body, so they take no part in the data class's equals
 * or copy.
 */
package com.caltanor.core.products.model

import androidx.annotation.Keep
import app.cart.CartManager
import com.caltanor.core.enums.KindForPromotionCalculation
import com.caltanor.core.model.crm.OfferCRM
import com.google.gson.annotations.SerializedName
import helpers.GsonProvider
import java.io.Serializable

/**
 * A product of the current market as the API lists it. Weighed products carry amountInKilo, the
 * weight of one portion.
 */
@Keep
data class Product(
    val id: Int,
    @SerializedName("product_id") val productId: Int,
    val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    val price: Double,
    @SerializedName("original_price") val originalPrice: Double,
    @SerializedName("kilogram_price") val kilogramPrice: Double,
    @SerializedName("amount_in_kilo") val amountInKilo: Double?,
    @SerializedName("amount_in_kilo_string") val amountInKiloString: String,
    @SerializedName("sold_in_kg") val soldInKg: Int?,
    @SerializedName("section_id") val sectionId: Int,
    val stock: Double,
    val barcode: String?,
    @SerializedName("has_free_delivery") val hasFreeDelivery: Boolean,
    @SerializedName("is_offer") val isOffer: Boolean,
    @SerializedName("is_highlight") val isHighlight: Boolean,
    @SerializedName("is_publicity") val isPublicity: Boolean,
    @SerializedName("highest_priority_offer") val highestPriorityOffer: Offer?,
    @SerializedName("offer_crm") val offerCRM: OfferCRM?,
    @SerializedName("promotion_id") val promotionId: Int?,
    @SerializedName("promotion_kind") val promotionKind: String?,
    @SerializedName("promotion_labels") val promotionLabels: List<String>?,
    @SerializedName("promotion_full_description") val promotionFullDescription: String?,
    @SerializedName("kind_for_promotion_calculation") val kindForPromotionCalculation: KindForPromotionCalculation?,
    @SerializedName("wholesale_pack_amount") val wholesalePackAmount: Int?,
    @SerializedName("wholesale_pack_price") val wholesalePackPrice: Double,
    @SerializedName("additional_info") val additionalInfo: String?
) : Serializable {
    /** How many of the product are in the cart, whichever copy of it went in (a drop adds a copy). */
    val amountInCart: Int
        get() = CartManager.getInstance().amountOf(this)

    /** amountInCart as the amount field shows it. */
    val amountInCartText: String
        get() = amountInCart.toString()

    /** What the product's line in the cart costs. */
    val totalInCart: Double
        get() = price * amountInCart

    /** The product as JSON, the form a drag carries it in. */
    fun toJson(): String = GsonProvider.gson().toJson(this)

    // parse reverses toJson with the same Gson. Only the constructor fields travel in the JSON,
    // because the cart figures have no backing field and are read afresh after parsing.
    companion object {
        fun parse(json: String): Product = GsonProvider.gson().fromJson(json, Product::class.java)
    }
}
