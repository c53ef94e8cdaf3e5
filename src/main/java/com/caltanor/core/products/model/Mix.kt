package com.caltanor.core.products.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A group of products shown as one carousel; a single product becomes a mix of its own.
 */
@Keep
data class Mix(
    val id: Int,
    val products: List<Product>
) : Serializable {
    /**
     * The product that stands for the mix in the home list, or null for an empty mix.
     */
    val thumbProduct: Product?
        get() = products.firstOrNull()
}
