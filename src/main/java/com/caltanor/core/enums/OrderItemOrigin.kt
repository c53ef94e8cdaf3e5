package com.caltanor.core.enums

/**
 * Where a product was added to the cart from.
 */
enum class OrderItemOrigin {
    CATEGORIES,
    HIGHLIGHT,
    SEARCHING,
    SEE_MORE
}
