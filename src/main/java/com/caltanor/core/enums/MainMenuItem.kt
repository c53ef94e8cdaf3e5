/*
 * Declares the seven main-menu entries in display order. Each binds a string resource, a short
 * Portuguese description, a drawable resource and the activity class a tap launches. Resources are
 * kept as ids and resolved only through a Context passed in, so the enum holds no Android objects
 * and needs no context when it is created.
 */
package com.caltanor.core.enums

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import caltanor.fgl.com.queiroz.R
import com.caltanor.core.activities.BrandInfoActivity
import com.caltanor.core.activities.CardsActivity
import com.caltanor.core.activities.EditProfileActivity
import com.caltanor.core.activities.HelpActivity
import com.caltanor.core.activities.MarketMenuActivity
import com.caltanor.core.activities.ProductListsActivity
import com.caltanor.core.orders.activities.OrdersActivity

/**
 * An entry of the market's main menu: a title, a description, an icon and the screen a tap opens.
 */
enum class MainMenuItem(
    private val displayNameRes: Int,
    val descriptionText: String,
    private val imageRes: Int,
    val target: Class<*>
) {
    ORDERS(R.string.menu_orders, "Acompanhe e avalie seus pedidos", R.drawable.main_menu_icon, OrdersActivity::class.java),
    LISTS(R.string.menu_lists, "Suas listas de compras", R.drawable.main_menu_icon, ProductListsActivity::class.java),
    MARKET(R.string.menu_market, "Cupons, avaliações e indicações", R.drawable.main_menu_icon, MarketMenuActivity::class.java),
    STORES(R.string.menu_stores, "Horários e formas de pagamento das lojas", R.drawable.main_menu_icon, BrandInfoActivity::class.java),
    CARDS(R.string.menu_cards, "Cartões salvos para pagar pelo app", R.drawable.main_menu_icon, CardsActivity::class.java),
    PROFILE(R.string.menu_profile, "Seus dados e o cadastro no clube", R.drawable.main_menu_icon, EditProfileActivity::class.java),
    HELP(R.string.menu_help, "Dúvidas sobre compras e entregas", R.drawable.main_menu_icon, HelpActivity::class.java);

    /**
     * Resolves the title on each call, so it follows the given context's current locale.
     */
    fun getDisplayName(context: Context): String = context.getString(displayNameRes)

    /**
     * Nullable because ContextCompat.getDrawable is declared nullable; the icon is resolved
     * against the given context's theme.
     */
    fun getImage(context: Context): Drawable? = ContextCompat.getDrawable(context, imageRes)
}
