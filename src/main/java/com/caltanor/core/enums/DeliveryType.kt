/*
 * Two constants whose codename is the lowercase form of their name.
 */
package com.caltanor.core.enums

/**
 * How an order reaches the customer; codename is the value the order request sends.
 */
enum class DeliveryType(val codename: String) {
    DELIVERY("delivery"),
    DRIVE_THRU("drive_thru")
}
