package com.caltanor.core.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A customer's saved shopping list.
 */
@Keep
data class ProductList(
    val id: Int,
    val name: String
) : Serializable
