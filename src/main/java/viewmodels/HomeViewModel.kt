/*
 * loadHome fetches the market's banners and sections, fills CategoryCache and the LiveData, and
 * then asks for recommendations. Both callbacks end by selecting the current section again, which
 * recomputes mixes. loadLastOrder separately fills the order status and the pending charge change
 * that the home's panels observe. All updates assign LiveData values directly, so the API
 * callbacks must run on the main thread.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.AppConfig
import app.adapters.ViewMode
import app.network.DigitsUtil
import app.network.RequestSender
import app.session.ActivityRouter
import application.App
import com.caltanor.core.api.responses.CaptureUpResponse
import com.caltanor.core.model.OrderShowResponse
import com.caltanor.core.model.impulse.ImpulseRecommendation
import com.caltanor.core.orders.model.Banner
import com.caltanor.core.products.model.Category
import com.caltanor.core.products.model.Mix
import common.CategoryCache

/**
 * The store home's state, shared by the products screen and its fragments: the market's banners
 * and sections, the selected section and its mixes, grid or list display, and the last order's Pix
 * payment and pending charge change.
 */
open class HomeViewModel : ViewModel() {

    /** The section shown; id 0 is the home, which shows every section's mixes. */
    val selectedCategory = MutableLiveData(Category.defaultCategory())

    /** The mixes of the selected section. */
    val mixes = MutableLiveData<List<Mix>>()

    val banners = MutableLiveData<List<Banner>>()

    /** The market's sections, for the section tabs. */
    val categories = MutableLiveData<List<Category>>()

    /** Products can go into the cart once the home has loaded. */
    val cartLoaded = MutableLiveData(false)

    val loading = MutableLiveData(false)

    val errors = MutableLiveData<String>()

    /** What the cart costs. */
    val totals = MutableLiveData<Double>()

    val recommendations = MutableLiveData<List<ImpulseRecommendation>>()

    val viewMode = MutableLiveData(ViewMode.GRID)

    /** The last order's state, for the Pix panel. */
    @JvmField
    val statusLazy: Lazy<MutableLiveData<OrderShowResponse>> = lazy { MutableLiveData<OrderShowResponse>() }

    /** The market's pending request to charge the last order more. */
    val captureResponse = MutableLiveData<CaptureUpResponse>()

    /**
     * Another name for captureResponse: both read the same LiveData.
     */
    val captureUpResponse: MutableLiveData<CaptureUpResponse>
        get() = captureResponse

    /** Loads the current market's home: banners, then the sections into CategoryCache. */
    fun loadHome() {
        // Set here and cleared first thing in the callback, before the error check, so a failed
        // load also ends the loading state.
        loading.value = true
        val marketId = ActivityRouter.currentMarketId()
        ApiClient.service().getHome(marketId) { banners, categories, error ->
            loading.value = false
            if (error != null) {
                errors.value = error
                return@getHome
            }
            // CategoryCache is filled before selectCategory, whose home case reads it, and null
            // lists from the service become empty ones.
            CategoryCache.categories = categories.orEmpty()
            this.categories.value = categories.orEmpty()
            this.banners.value = banners.orEmpty()
            cartLoaded.value = true
            // Reselecting recomputes mixes for the section already chosen, or for the home when
            // none is set.
            selectCategory(selectedCategory.value ?: Category.defaultCategory())
            loadRecommendations(marketId)
        }
    }

    /**
     * Asks the recommendations service for the home page's highlighted and sponsored products,
     * keeps them in CategoryCache for click tracking and redraws the home with their sections.
     */
    private fun loadRecommendations(marketId: String) {
        // marketId goes into the query as given, and the headers name the page and identify the
        // device.
        val url = "${AppConfig.getInstance().brandConfig.recommendationsUrl}/v0/pages/recommendations?marketId=$marketId"
        val headers = listOf<Pair<String, Any>>("name" to "home", "x-user-id" to App.uniqueDeviceId())
        RequestSender.fetch(DigitsUtil.buildRequest(url, null, headers)) { recommended, sponsored, _, _ ->
            CategoryCache.otherRecommendations = recommended
            CategoryCache.impulseRecommendations = sponsored
            recommendations.value = recommended
            // Selecting the same section again republishes its mixes, so the home redraws with the
            // new recommendations.
            selectCategory(selectedCategory.value ?: Category.defaultCategory())
        }
    }

    /** Shows a section: the home (id 0) shows the mixes of every section. */
    fun selectCategory(category: Category) {
        selectedCategory.value = category
        // At the home, with two cached sections of 3 and 2 mixes, mixes gets all 5 in the cache's
        // order.
        mixes.value = if (category.id == 0) CategoryCache.categories.flatMap { it.mixes } else category.mixes
    }

    fun toggleViewMode() {
        // Any value but GRID, null included, switches to GRID.
        viewMode.value = if (viewMode.value == ViewMode.GRID) ViewMode.LIST else ViewMode.GRID
    }

    /** Asks for the state of the last order placed (LAST_ORDER_ID_V2), if any. */
    fun loadLastOrder() {
        val orderId = App.preferences().getInt("LAST_ORDER_ID_V2")
        // An id of zero or below means there is no order to ask about.
        if (orderId <= 0) return
        // The two requests run independently and may answer in either order. A null answer leaves
        // the earlier value in place.
        ApiClient.service().getOrderStatus(orderId) { status, _ ->
            if (status != null) statusLazy.value.value = status
        }
        ApiClient.service().getPendingCapture(orderId) { capture, _ ->
            if (capture != null) captureResponse.value = capture
        }
    }
}
