package app.util

import utils.AppUtils

/** The part of a price text shown in its own size: the currency sign. */
fun defaultFontFamily(): String = AppUtils.currencySymbol()
