package com.caltanor.core.enums

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * An entry of the privacy menu: a title and an icon. The entries themselves belong to the menu
 * screen.
 */
enum class PrivacyMenuItem(
    private val displayNameRes: Int,
    private val imageRes: Int
) {
    ;

    fun getDisplayName(context: Context): String = context.getString(displayNameRes)

    fun getImage(context: Context): Drawable? = ContextCompat.getDrawable(context, imageRes)
}
