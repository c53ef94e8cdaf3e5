/*
 * The kinds a Coupon's discount_type takes; Gson matches them by constant name.
 */
package com.caltanor.core.enums

enum class CouponType {
    ABSOLUTE,
    PERCENTAGE,
    FREE_DELIVERY,
    FREE_DELIVERY_PLUS_PERCENTAGE
}
