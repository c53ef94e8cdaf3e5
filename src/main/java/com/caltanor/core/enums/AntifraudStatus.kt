package com.caltanor.core.enums

/**
 * Antifraud state handed to the pending-review check; no value is read in this app part.
 */
enum class AntifraudStatus
