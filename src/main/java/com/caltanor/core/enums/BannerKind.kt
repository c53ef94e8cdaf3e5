/*
 * Plain constants with no fields, told apart by identity only.
 */
package com.caltanor.core.enums

/**
 * What a home banner opens besides its link: a flipbook or the banner dialog.
 */
enum class BannerKind {
    FLIPBOOK,
    POPUP
}
