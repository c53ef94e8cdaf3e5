package com.caltanor.core.model

import androidx.annotation.Keep

/**
 * Card data kept with the current order while a card payment is made; no field is read yet.
 */
@Keep
class CardInfo
