/*
 * Keeps the session's brand, club and current market in one process-wide object. The market is
 * cached in memory and mirrored to preferences as JSON under "CURRENT_MARKET_V7": currentMarket()
 * restores it lazily, updateCurrentMarket writes both, and selectMarket looks a market up in the
 * store's list before updating. Many accessors are aliases, so a change to currentMarket or brand
 * is seen through all of them.
 */
package app.session

import com.caltanor.core.activities.crm.MercaCRMClubOffersActivity
import api.ApiClient
import app.AppConfig
import application.App
import com.caltanor.core.model.BrandCRM
import com.caltanor.core.model.Market
import com.caltanor.core.model.brand.Brand
import com.caltanor.core.model.brand.Module
import com.caltanor.core.model.crm.CRMModule
import com.caltanor.core.products.activities.ProductsActivity
import helpers.GsonProvider

/**
 * The session's white-label state: the brand (its modules and CRM module), the brand's club, the
 * market the customer shops at, and the screens the club flow opens. The static fields Instance,
 * instance and Companion hold this object too.
 */
object ActivityRouter {
    @JvmField
    val Instance: ActivityRouter = this

    @JvmField
    val instance: ActivityRouter = this

    @JvmField
    val Companion: ActivityRouter = this

    /**
     * The market the customer shops at; null until set or read back from "CURRENT_MARKET_V7".
     */
    @JvmField
    var currentMarket: Market? = null

    /**
     * Reads and writes the same field as currentMarket, without touching the preferences.
     */
    var cachedMarket: Market?
        get() = currentMarket
        set(value) {
            currentMarket = value
        }

    /** The brand this build serves, once loaded from the backend. */
    var brand: Brand? = null

    /** The brand's club; kept in "BRAND CRM" as well. */
    @JvmField
    var brandCrm: BrandCRM? = null

    /** The current market, for the list screens. */
    object CrmSessionState {
        /**
         * Also backed by currentMarket, so assigning here changes the market everywhere, in memory
         * only.
         */
        var market: Market?
            get() = currentMarket
            set(value) {
                currentMarket = value
            }
    }

    /** The current market, read back from the preferences when none is held. */
    @JvmStatic
    fun currentMarket(): Market? {
        // Only an empty in-memory value triggers a read, so a market set in memory always wins
        // over the stored one.
        if (currentMarket == null) {
            try {
                val json = App.preferences().getString("CURRENT_MARKET_V7")
                if (json.isNotEmpty()) {
                    currentMarket = GsonProvider.gson().fromJson(json, Market::class.java)
                }
            } catch (e: Exception) {
                // Unreadable JSON leaves the market null, and the next call tries the preference
                // again.
                currentMarket = null
            }
        }
        return currentMarket
    }

    /** The current market's id, or the settings' market when none is chosen yet. */
    @JvmStatic
    fun currentMarketId(): String = currentMarket()?.id ?: AppConfig.getInstance().brandConfig.marketId.toString()

    /** Makes the market current and stores it for the next start. */
    @JvmStatic
    fun updateCurrentMarket(market: Market?) {
        currentMarket = market
        // A null market is stored as "", which currentMarket() treats as nothing stored.
        App.preferences().putString("CURRENT_MARKET_V7", if (market == null) "" else GsonProvider.gson().toJson(market))
    }

    /**
     * Makes the store's market with this id current, then runs onReady. The market list comes
     * from the backend; an unknown id leaves the current market as it is.
     */
    @JvmStatic
    fun selectMarket(marketId: Int, onReady: () -> Unit) {
        ApiClient.service().loadStore(AppConfig.getInstance().brandConfig.storeId) { markets, _ ->
            val market = markets?.firstOrNull { it.id == marketId.toString() }
            if (market != null) {
                updateCurrentMarket(market)
            }
            // onReady runs whether or not a match was found, and also when the list came back
            // null.
            onReady()
        }
    }

    fun brand(): Brand? = brand

    fun currentBrand(): Brand? = brand

    /** The brand's club, read back from "BRAND CRM" when none is held. */
    fun getBrandCrm(): BrandCRM? {
        if (brandCrm == null) {
            val json = App.preferences().getString("BRAND CRM")
            // An empty value leaves brandCrm null, so each call reads the preference again until
            // something is stored.
            if (json.isNotEmpty()) {
                brandCrm = GsonProvider.gson().fromJson(json, BrandCRM::class.java)
            }
        }
        return brandCrm
    }

    fun getCrmModule(): CRMModule? = brand?.crmModule

    fun getCurrentModule(): CRMModule? = getCrmModule()

    fun getModule(): CRMModule? = getCrmModule()

    /**
     * False when no brand is loaded or the brand has no module list.
     */
    fun isModuleEnabled(module: Module): Boolean = brand?.modules?.contains(module) == true

    fun hasModule(module: Module): Boolean = isModuleEnabled(module)

    /** The brand has the CRM module switched on and says how its club is reached. */
    fun isCrmEnabled(): Boolean = isModuleEnabled(Module.CRM) && getCrmModule() != null

    /**
     * The home: the store's products screen, which the launcher opens and a club login returns to
     * (with the "USER_CPF" extra).
     */
    fun getHomeActivityClass(): Class<*>? = ProductsActivity::class.java

    fun homeActivityClass(): Class<*>? = getHomeActivityClass()

    /** The club tab's screen for a logged-in customer: the club offers screen. */
    fun getCrmActivityClass(): Class<*>? = MercaCRMClubOffersActivity::class.java
}
