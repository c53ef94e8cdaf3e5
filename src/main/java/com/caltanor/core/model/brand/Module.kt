/*
 * Three plain constants, as listed in a Brand's modules, with no attached values.
 */
package com.caltanor.core.model.brand

/**
 * An optional feature a brand has switched on.
 */
enum class Module {
    ADS,
    CRM,
    FLIPBOOKS
}
