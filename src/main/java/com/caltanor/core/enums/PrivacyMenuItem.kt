/*
 * Four entries in declaration order. Each pairs a title string resource with an icon resource,
 * both resolved only when asked for through a Context.
 */
package com.caltanor.core.enums

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import caltanor.fgl.com.queiroz.R

/**
 * An entry of the market's menu (MarketMenuActivity): a title and an icon.
 */
enum class PrivacyMenuItem(
    private val displayNameRes: Int,
    private val imageRes: Int
) {
    PROMOTIONS(R.string.market_menu_promotions, R.drawable.market_menu_icon),
    REVIEWS(R.string.market_menu_reviews, R.drawable.market_menu_icon),
    FRIEND_CAMPAIGN(R.string.market_menu_friend_campaign, R.drawable.market_menu_icon),
    MARKET_INFO(R.string.market_menu_info, R.drawable.market_menu_icon);

    /**
     * Looks the title up on each call, following the context's locale.
     */
    fun getDisplayName(context: Context): String = context.getString(displayNameRes)

    fun getImage(context: Context): Drawable? = ContextCompat.getDrawable(context, imageRes)
}
