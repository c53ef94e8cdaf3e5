/*
 * A single constant, FULL_PRICE; nothing else is declared here.
 */
package com.caltanor.core.enums

/**
 * How a product's promotion is priced; promotion labels show only for FULL_PRICE (or none).
 */
enum class KindForPromotionCalculation {
    FULL_PRICE
}
