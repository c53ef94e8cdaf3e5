/*
 * Five plain constants, one per club provider, with no attached values.
 */
package com.caltanor.core.enums

/**
 * The loyalty-club provider a brand's CRM module talks to.
 */
enum class CRMCompany {
    PROPZ,
    EXTRABOM,
    ZOOMBOX,
    IZIO,
    MERCAFACIL
}
