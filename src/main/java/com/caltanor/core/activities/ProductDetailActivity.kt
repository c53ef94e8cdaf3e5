/*
 * Shows one product per page of a swipeable pager, with cart controls, a related-products grid and
 * an information tab for the page in front. The screen opens either from a list of products (a Mix
 * extra plus a start position) or from a deeplink naming a market and a product. onCreate builds
 * the view binding by hand, then either fills products and wires the pager, the details and the
 * cart drag in that order, or resolves the deeplinked market and hands the product lookup to
 * ProductsFromIdCallback or ProductsFromBarcodeCallback. Most methods read
 * products[binding.viewPager.currentItem], so products must be filled and the pager on a valid
 * page before they run. Each page change logs view events, refreshes the cart views and loads
 * either plain related products or recommendations; updateImpulseSection puts recommendation
 * answers into recommendationsList, sponsoredList and the mixProducts list shared with the grid
 * adapter.
 */
package com.caltanor.core.activities

import app.adapters.MixAdapter
import app.adapters.ProductAdapter3
import app.adapters.ViewMode
import analytics.ProductAnalytics
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import api.ApiClient
import base.BaseActivity
import app.callbacks.DialogButtonListener
import app.callbacks.DialogClickHandler
import app.callbacks.DragDropListener
import app.callbacks.DialogClickListener
import app.callbacks.ImpulseRecommendationsHandler
import app.callbacks.ListItemClickListener
import app.callbacks.ProductEditorActionListener
import callbacks.RecommendationTrackingCallback
import callbacks.RecommendationViewCallback
import callbacks.RelatedProductAddedCallback
import app.callbacks.ProductsLoadedRunnable as RelatedProductsLoadedRunnable
import app.callbacks.SilentTripleCallback
import callbacks.SponsoredTrackingCallback
import callbacks.SponsoredViewCallback
import app.cart.CartManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.GsonBuilder
import com.caltanor.core.enums.OrderItemOrigin
import com.caltanor.core.model.Market
import com.caltanor.core.model.brand.Module
import com.caltanor.core.model.impulse.ImpulseRecommendation
import com.caltanor.core.products.activities.ProductsActivity
import com.caltanor.core.products.model.Category
import com.caltanor.core.products.model.Mix
import com.caltanor.core.products.model.Product
import com.caltanor.core.singletons.CurrentOrder
import com.caltanor.core.ui.ClearFocusEditText
import utils.AppUtils
import app.AppConfig
import application.App as AppStorage
import crm.Crm
import app.databinding.ProductDetailBinding
import dialogs.AppDialogs
import dialogs.AppDialogs as LoadingDialogHolder
import caltanor.fgl.com.queiroz.R
import app.network.DigitsUtil
import app.network.RequestSender
import common.CategoryCache
import app.session.ActivityRouter as CrmSessionHelper
import session.ProductAnalyticsTracker
import app.callbacks.ProductsLoadedRunnable
import com.caltanor.core.activities.ShoppingListsCallback
import theme.AppTheme
import app.impulse.ui.LoadingDialog
import java.util.UUID

class ProductDetailActivity : BaseActivity() {
    lateinit var binding: ProductDetailBinding
    /**
     * Copied from recommendations by updateImpulseSection. loadRelatedProducts sends its product
     * ids with the related-products request, and the grid's open callback looks up tracking and
     * view URLs in it by product id; null is sent as an empty array.
     */
    var recommendationsList: List<ImpulseRecommendation>? = null
    /**
     * Copied from relatedRecommendations by updateImpulseSection and used like
     * recommendationsList, but for the sponsored tracking and view URLs.
     */
    var sponsoredList: List<ImpulseRecommendation>? = null
    /**
     * Read from the "origin" extra in onCreate, defaulting to SEE_MORE, and passed to CartManager
     * when this page's product is added or its amount changes.
     */
    var origin: OrderItemOrigin? = null
    var productAdapter: ProductAdapter3? = null
    /**
     * setupViewPager and setupProductDetails dereference it with !!, so it must be set first;
     * onCreate sets it before either runs, using Category.defaultCategory() when the extra is
     * absent.
     */
    var category: Category? = null
    @JvmField
    var products = ArrayList<Product>()
    /**
     * The grid adapter keeps this exact list, and mixes is the same object, so it is only changed
     * in place (clear and addAll) and never reassigned.
     */
    var mixProducts = ArrayList<Mix>()

    /**
     * The "loja" query parameter of the intent's data URI wins over the "deeplink_market_id"
     * extra. For example, a URI with loja=12 gives "12" even when the extra holds "5". A non-null
     * result is what marks the screen as opened from a deeplink in onCreate and onBackPressed.
     */
    fun marketIdFromIntent(): String? {
        val data = intent?.data
        var deeplinkMarketId: String? = data?.getQueryParameter("loja")
        if (deeplinkMarketId == null) {
            deeplinkMarketId = marketIdFromDeeplink()
        }
        return deeplinkMarketId
    }

    fun marketIdFromDeeplink(): String? {
        // The extra must be a String when present, since the value is cast rather than converted.
        return intent.extras?.get("deeplink_market_id") as String?
    }

    private fun productIdFromDeeplink(): String? {
        // Null when the intent has no data URI or the URI has no "produto" parameter.
        return intent?.data?.getQueryParameter("produto")
    }

    /**
     * Resets order state when the deeplink belongs to another market, shows a blocking loading
     * dialog, then selects the deeplinked market, loading the brand first if needed, before
     * requesting the product by id or by barcode.
     */
    fun loadDeeplinkProduct() {
        // A deeplink that started a new task with no market extra starts with no delivery method.
        if (isTaskRoot && marketIdFromDeeplink() == null) {
            CurrentOrder.instance().deliveryMethod = null
        }
        // When no current market exists this is also true for any deeplink market id (null !=
        // "12"), so delivery method, category cache, editing order and cart are all cleared.
        val isMarketFromDeeplinkOfAnotherMarket =
            marketIdFromIntent() != CrmSessionHelper.currentMarket()?.id
        if (isMarketFromDeeplinkOfAnotherMarket) {
            CurrentOrder.instance().deliveryMethod = null
            CategoryCache.clear()
            CartManager.updateEditingOrder(null)
            CartManager.getInstance().clear()
        }
        val loadingDialog = LoadingDialog(this)
        // Stored in the shared AppDialogs.dialog slot, replacing whatever dialog it held, so code
        // outside this method can reach it.
        LoadingDialogHolder.dialog = loadingDialog
        loadingDialog.setCancelable(false)
        // Showing a dialog on a finishing activity is skipped.
        if (!isFinishing) {
            LoadingDialogHolder.dialog?.show()
        }
        // A missing market id becomes 0, while a non-numeric one makes toInt throw; for example
        // "12" becomes 12.
        val deeplinkMarketId = marketIdFromIntent()?.toInt() ?: 0
        // Loads the deeplinked product by id or, when there is none, by barcode
        val marketSetupAction: () -> Unit = {
            if (productIdFromDeeplink() != null) {
                // marketId() is read when the action runs, after market selection. An id that
                // isn't a number, such as "abc", is sent as product 0.
                ApiClient.service().getProducts(
                    marketId(),
                    intArrayOf(productIdFromDeeplink()?.toIntOrNull() ?: 0),
                    ProductsFromIdCallback(this)
                )
            } else {
                // The "produto_cb" query parameter wins over the "deeplink_barcode" extra; with
                // neither, an empty barcode is sent.
                val barcode = intent?.data?.getQueryParameter("produto_cb")
                    ?: intent.extras?.get("deeplink_barcode") as String?
                ApiClient.service().getProductByBarcode(
                    marketId(),
                    barcode ?: "",
                    ProductsFromBarcodeCallback(this)
                )
            }
        }
        // With no brand loaded, the brand is fetched first and ShoppingListsCallback gets the
        // market id and the product action. Otherwise selectMarket gets them directly, so in both
        // cases the product request is handed to the market step instead of running now.
        if (CrmSessionHelper.brand() == null) {
            ApiClient.service().getBrand(
                AppConfig.getInstance().settings!!.brandId,
                ShoppingListsCallback(deeplinkMarketId, marketSetupAction)
            )
        } else {
            CrmSessionHelper.selectMarket(deeplinkMarketId, marketSetupAction)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadRelatedProducts() {
        // Sends the current page's product id, the sponsored and recommended product ids as two
        // arrays (empty when the lists are null), and the market id. The answer is posted to the
        // UI thread through RelatedProductsLoadedRunnable, which gets this activity.
        ApiClient.service().getRelatedProducts(
            products[binding.viewPager.currentItem].id,
            sponsoredList?.map { it.productId.toInt() }?.toIntArray() ?: intArrayOf(),
            recommendationsList?.map { it.productId.toInt() }?.toIntArray() ?: intArrayOf(),
            marketId()
        ) { _, relatedProducts, message ->
            runOnUiThread(RelatedProductsLoadedRunnable(message, relatedProducts, this))
        }
    }

    fun showProductLists() {
        // onlyDigits keeps only digits, so a stored "(11) 1234" is sent as "111234" and a missing
        // number becomes empty.
        val phoneNumber = DigitsUtil.onlyDigits(AppStorage.preferences().getString("MAIN_PHONE_NUMBER"))
        // With no stored number the lists wait for it; onPhoneNumberConfirmed comes back here.
        if (phoneNumber.isEmpty()) return askPhoneNumber()
        // On success a single-choice dialog lists the lists by name; on error a toast replaces any
        // toast already showing.
        ApiClient.service().getLists(
            marketId(),
            phoneNumber
        ) { lists, error ->
            if (error == null) {
                val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                builder.setTitle(R.string.listas)
                // Names keep the order of lists, so the position the dialog reports to
                // ListItemClickListener indexes the same lists it was given.
                val listNames = ArrayList(lists.map { it.name })
                val adapter = ArrayAdapter(this, android.R.layout.select_dialog_singlechoice, listNames)
                builder.setNeutralButton(R.string.create_list, DialogClickHandler(this, 0))
                builder.setNegativeButton(R.string.cancelar, DialogButtonListener.CANCEL_CLICK)
                builder.setAdapter(adapter, ListItemClickListener(lists, this, 0))
                builder.show()
            } else {
                // The previous shared toast is cancelled and dropped first, so toasts from
                // repeated failures don't queue up behind each other.
                AppUtils.toast?.cancel()
                AppUtils.toast = null
                val toast = Toast.makeText(this, "Ocorreram erros ao carregar suas listas.", Toast.LENGTH_LONG)
                AppUtils.toast = toast
                toast.show()
            }
        }
    }

    /**
     * Adds the product on the current page with the screen's origin and refreshes the cart views
     * once CartManager calls back.
     */
    fun addToCart(view: View) {
        val product = products[binding.viewPager.currentItem]
        CartManager.getInstance().addProduct(
            product = product,
            activity = this,
            origin = origin,
            callback = { updateCartViews() }
        )
    }

    fun back(view: View) {
        onBackPressed()
    }

    /**
     * Only swaps the amount field's background to the outline drawable; the clicked view is not
     * used.
     */
    fun changeProductAmount(view: View) {
        val enabledBackground = ContextCompat.getDrawable(
            this,
            R.drawable.button_outline
        )
        binding.amountEditText.background = enabledBackground
    }

    fun setupCartButtonDrag() {
        // The cart button becomes a drop target handled by DragDropListener with this activity.
        binding.cartButton.setOnDragListener(
            DragDropListener(this, 0)
        )
    }

    /**
     * Wires the related-products grid, the amount field and the info tabs for the current page;
     * products must be non-empty with currentItem already set, and category non-null.
     */
    fun setupProductDetails() {
        // Opens another detail screen for the tapped mix product with origin SEE_MORE. First it
        // finds the matching recommendation and sponsored entry by product id and sends their
        // tracking requests (with the device id header) and view requests.
        val openCallback: (Mix, Int) -> Unit = { mix, position ->
            val intent = Intent(this, ProductDetailActivity::class.java)
            intent.putExtra("mix", mix)
            intent.putExtra("position", position)
            intent.putExtra("category", category)
            intent.putExtra("origin", OrderItemOrigin.SEE_MORE)
            val sponsoredRecommendation = sponsoredList?.firstOrNull {
                // mix.products[position] must exist, and productId must parse as an Int for every
                // entry checked.
                it.productId.toInt() == mix.products[position].productId
            }
            val recommendation = recommendationsList?.firstOrNull {
                it.productId.toInt() == mix.products[position].productId
            }
            val recommendationTrackingUrl = recommendation?.trackingUrl
            if (recommendationTrackingUrl != null) {
                val trackingRequest = AppUtils.request(recommendationTrackingUrl, null)
                // Creates and stores the device id on first use
                if (AppStorage.uniqueDeviceId == null) {
                    val storedDeviceId = AppStorage.preferences().getString("UNIQUE_DEVICE_ID")
                    AppStorage.uniqueDeviceId = storedDeviceId
                    if (storedDeviceId.isEmpty()) {
                        AppStorage.uniqueDeviceId = UUID.randomUUID().toString()
                        AppStorage.preferences().putString("UNIQUE_DEVICE_ID", AppStorage.uniqueDeviceId ?: "")
                    }
                }
                // The tracking request carries the device id in x-user-id, and an empty string if
                // none could be set.
                val userTrackingRequest = trackingRequest.header("x-user-id", AppStorage.uniqueDeviceId ?: "")
                // header may return null, in which case nothing is sent.
                if (userTrackingRequest != null) {
                    RequestSender.send(userTrackingRequest, RecommendationTrackingCallback)
                }
            }
            val recommendationUrl = recommendation?.url
            if (recommendationUrl != null) {
                // View requests go out without the x-user-id header, unlike the tracking ones.
                RequestSender.send(AppUtils.request(recommendationUrl, null), RecommendationViewCallback)
            }
            val sponsoredTrackingUrl = sponsoredRecommendation?.trackingUrl
            if (sponsoredTrackingUrl != null) {
                val trackingRequest = AppUtils.request(sponsoredTrackingUrl, null)
                // Creates and stores the device id on first use
                if (AppStorage.uniqueDeviceId == null) {
                    val storedDeviceId = AppStorage.preferences().getString("UNIQUE_DEVICE_ID")
                    AppStorage.uniqueDeviceId = storedDeviceId
                    if (storedDeviceId.isEmpty()) {
                        AppStorage.uniqueDeviceId = UUID.randomUUID().toString()
                        AppStorage.preferences().putString("UNIQUE_DEVICE_ID", AppStorage.uniqueDeviceId ?: "")
                    }
                }
                val userTrackingRequest = trackingRequest.header("x-user-id", AppStorage.uniqueDeviceId ?: "")
                if (userTrackingRequest != null) {
                    RequestSender.send(userTrackingRequest, SponsoredTrackingCallback)
                }
            }
            val sponsoredUrl = sponsoredRecommendation?.url
            if (sponsoredUrl != null) {
                RequestSender.send(AppUtils.request(sponsoredUrl, null), SponsoredViewCallback)
            }
            startActivity(intent)
        }
        // Grid additions always use origin SEARCHING, whatever this screen's origin is, with one
        // null tracking URL and one null view URL, and are then logged as add-to-cart.
        val addCallback: (Product) -> Unit = { product ->
            CartManager.getInstance().addProduct(
                product = product,
                activity = this,
                origin = OrderItemOrigin.SEARCHING,
                trackingUrls = listOf(null),
                viewUrls = listOf(null),
                callback = RelatedProductAddedCallback(this)
            )
            ProductAnalytics.trackAddToCart(this, product)
        }
        // Removal redraws the whole grid but refreshes only the cart button, not the current
        // page's amount and total.
        val removeCallback: (Product) -> Unit = { product ->
            CartManager.getInstance().removeProduct(product)
            binding.relatedProductsRecyclerView.adapter?.notifyDataSetChanged()
            updateCartTotal()
        }
        // Fed mixProducts itself, so updateImpulseSection's in-place refill shows up after
        // notifyDataSetChanged.
        val adapter = MixAdapter(
            listProducts = mixProducts,
            viewMode = ViewMode.GRID,
            category = category!!,
            openCallback = openCallback,
            addCallback = addCallback,
            removeCallback = removeCallback
        )
        // With no item animator, the full redraws after each cart change happen without item
        // animations.
        binding.relatedProductsRecyclerView.itemAnimator = null
        // The grid has three columns.
        binding.relatedProductsRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.relatedProductsRecyclerView.adapter = adapter

        // Typed amount entry is enabled only when amountInKilo is null; onPageSelected applies the
        // same rule to each newly selected page.
        val digitsToEnableInputAmount = products[binding.viewPager.currentItem].amountInKilo
        if (digitsToEnableInputAmount == null) {
            binding.amountEditText.isEnabled = true
        } else {
            binding.amountEditText.isEnabled = false
        }

        binding.amountEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Do nothing
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            // Each edit that parses as a whole number sets that amount in the cart for the current
            // page's product; text such as "" or "1.5" parses to null and is ignored.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val product = products[binding.viewPager.currentItem]
                val amount = (s.toString()).toIntOrNull()
                if (amount != null) {
                    val amountAsInt = amount.toInt()
                    // CartRefreshAction calls updateCartViews, which sets this field's text back
                    // only when it differs, so the watcher does not loop.
                    CartManager.getInstance()
                        .changeAmount(
                            product,
                            amountAsInt,
                            true,
                            this@ProductDetailActivity,
                            origin,
                            CartRefreshAction(this@ProductDetailActivity)
                        )
                }
            }
        })

        // The keyboard's editor action is handled by ProductEditorActionListener with this
        // activity.
        binding.amountEditText.setOnEditorActionListener(
            ProductEditorActionListener(this)
        )
        updateWholesaleAmount()
        val product = products[binding.viewPager.currentItem]
        binding.infoTabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(this, R.color.app_color)
        )
        // The see-more tab is always added first, so it is the tab shown before any other is
        // chosen.
        binding.infoTabLayout.addTab(binding.infoTabLayout.newTab().setText(R.string.see_more))
        val extraInformationLines = ArrayList<String>()
        val promotionId = product.promotionId
        if (promotionId != null) {
            // Promotion and description lines are written as HTML with a bold label and rendered
            // by DigitsUtil.fromHtml below.
            extraInformationLines.add("<b>Promoção:</b> ${product.promotionFullDescription}")
        }
        val additionalInfo = product.additionalInfo
        if (additionalInfo != null) {
            // A present but empty description adds no line.
            if (additionalInfo.isNotEmpty()) {
                extraInformationLines.add("<b>Descrição:</b> ${product.additionalInfo}")
            }
        }
        // Lines are joined by a blank line. With both present the text is "<b>Promoção:</b> X" +
        // "\n\n" + "<b>Descrição:</b> Y"; with neither it is empty.
        val text = extraInformationLines.joinToString(
            "\n\n",
            prefix = "",
            postfix = "",
        )
        // The information tab exists only when there is text, so the layout has one or two tabs.
        if (text.isNotEmpty()) {
            binding.infoTabLayout.addTab(binding.infoTabLayout.newTab().setText(R.string.informations))
            binding.additionalInfoTextView.text = DigitsUtil.fromHtml(text)
        }

        binding.infoTabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                // Tabs are told apart by their visible text compared with the string resources, so
                // renaming a tab's text without changing these comparisons leaves it doing
                // nothing.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val tabText = tab.text
                    if (tabText == resources.getString(R.string.see_more)) {
                        binding.relatedProductsRecyclerView.visibility = View.VISIBLE
                        binding.infoTabScrollView.visibility = View.GONE
                    } else if (tabText == resources.getString(R.string.informations)) {
                        binding.relatedProductsRecyclerView.visibility = View.GONE
                        binding.infoTabScrollView.visibility = View.VISIBLE
                    }
                }

                override fun onTabUnselected(f1: TabLayout.Tab?) {
                    // Do nothing
                }

                override fun onTabReselected(f1: TabLayout.Tab) {
                    // Do nothing
                }
            }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCartViews() {
        if (products.isNotEmpty()) {
            val product = products[binding.viewPager.currentItem]
            binding.cartButton.text =
                AppUtils.formatPrice(CartManager.getInstance().total())
            val builtText = product.amountInCartText
            // setText would fire the amount field's TextWatcher, which changes the cart and calls
            // back here, so the text is set only when it differs.
            if (builtText != binding.amountEditText.text.toString()) {
                binding.amountEditText.setText(product.amountInCartText)
            }
            binding.totalPriceLabel.text = AppUtils.formatPrice(product.totalInCart)
            // The page total is drawn in the theme's primary color each time it is refreshed.
            Crm.applyTextColor(binding.totalPriceLabel, AppTheme.primaryColor())
            binding.relatedProductsRecyclerView.adapter?.notifyDataSetChanged()
            updateWholesaleAmount()
        }
    }

    /**
     * The button text and its accessibility description both show the same formatted cart total.
     */
    fun updateCartTotal() {
        binding.cartButton.text = AppUtils.formatPrice(CartManager.getInstance().total())
        binding.cartButton.contentDescription = resources.getString(
            R.string.acessibilidadeCarrinhoTotal,
            AppUtils.formatPrice(CartManager.getInstance().total())
        )
    }

    /**
     * Splits the amount in cart into full packs and loose units, shown only for promoted products
     * with a pack amount above 1 and a positive amount; otherwise the line is hidden. Like most
     * methods here, it needs a non-empty products list.
     */
    fun updateWholesaleAmount() {
        val product = products[binding.viewPager.currentItem]
        // A missing pack amount counts as 1, which always hides the line.
        val wholesalePackAmount = (product.wholesalePackAmount ?: 1)
        if (wholesalePackAmount > 1 && product.promotionId != null) {
            if (product.amountInCart > 0) {
                // With a pack of 6, an amount of 14 gives 2 packs and 2 units, 12 gives 2 packs
                // and 0 units, and 4 gives 0 packs and 4 units.
                val boxesCount = product.amountInCart / wholesalePackAmount
                val unitsCount = if (boxesCount > 0) {
                    product.amountInCart % wholesalePackAmount
                } else product.amountInCart
                if (boxesCount > 0 && unitsCount > 0) {
                    binding.wholesaleAmountTextView.text =
                        getString(R.string.boxes_and_units_amount, boxesCount, unitsCount)
                    // Only the numbers inside the formatted text are highlighted.
                    Crm.highlight(
                        binding.wholesaleAmountTextView,
                        listOf(
                            boxesCount.toString(),
                            unitsCount.toString()
                        )
                    )
                } else if (boxesCount > 0 && unitsCount == 0) {
                    binding.wholesaleAmountTextView.text = getString(R.string.boxes_amount, boxesCount)
                    Crm.highlight(binding.wholesaleAmountTextView, listOf(boxesCount.toString()))
                } else {
                    binding.wholesaleAmountTextView.text = getString(R.string.units_amount, unitsCount)
                    Crm.highlight(binding.wholesaleAmountTextView, listOf(unitsCount.toString()))
                }
                binding.wholesaleAmountTextView.visibility = View.VISIBLE
                // Returning here keeps the line visible; every other path falls through and hides
                // it.
                return
            }
        }

        binding.wholesaleAmountTextView.visibility = View.GONE
    }

    /**
     * Picks the market in this order: the deeplink's market id, the editing order's market, then
     * the cached or restored market; it returns "" when none exists, never null.
     */
    fun marketId(): String {
        var marketId = marketIdFromIntent()
        if (marketId == null) {
            marketId = CartManager.editingOrder?.marketId?.toString()
            if (marketId == null) {
                // Uses the cached market, restoring it from preferences when needed
                var market: Market? = null
                if (CrmSessionHelper.cachedMarket == null) {
                    try {
                        val preferences = AppStorage.preferences()
                        // Nothing is parsed when no market is stored, leaving market null and the
                        // id "".
                        if (preferences.getString("CURRENT_MARKET_V7").isNotEmpty()) {
                            val marketJson = preferences.getString("CURRENT_MARKET_V7")
                            CrmSessionHelper.cachedMarket =
                                GsonBuilder().create().fromJson(marketJson, Market::class.java)
                            market = CrmSessionHelper.cachedMarket
                        }
                    } catch (e: Exception) {
                        // Stored market JSON that fails to parse leaves the cache empty, so this
                        // call returns "" and the next call tries to parse it again.
                        CrmSessionHelper.cachedMarket = null
                    }
                } else {
                    market = CrmSessionHelper.cachedMarket
                }
                marketId = market?.id ?: ""
            }
        }
        return marketId
    }

    /**
     * A screen opened from a deeplink, with a known market, goes back to a fresh ProductsActivity
     * instead of whatever is below it; otherwise back behaves normally.
     */
    override fun onBackPressed() {
        val hasDeeplinkMarketId = marketIdFromIntent() != null
        if (hasDeeplinkMarketId) {
            // Uses the cached market, restoring it from preferences when needed
            var market: Market? = null
            if (CrmSessionHelper.cachedMarket == null) {
                try {
                    val preferences = AppStorage.preferences()
                    if (preferences.getString("CURRENT_MARKET_V7").isNotEmpty()) {
                        val marketJson = preferences.getString("CURRENT_MARKET_V7")
                        CrmSessionHelper.cachedMarket =
                            GsonBuilder().create().fromJson(marketJson, Market::class.java)
                        market = CrmSessionHelper.cachedMarket
                    }
                } catch (e: Exception) {
                    CrmSessionHelper.cachedMarket = null
                }
            } else {
                market = CrmSessionHelper.cachedMarket
            }
            if (market != null) {
                val intent = Intent(this, ProductsActivity::class.java)
                // NEW_TASK with CLEAR_TASK clears the existing task, so the product list becomes
                // the only screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * The binding is built by hand so a missing view fails with its resource name. The screen then
     * takes either the deeplink path or the mix path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.product_detail_activity, null, false)
        // missingViewId always holds the id checked last, so the exception names the first view
        // that was not found; for example, a layout without cartButton fails with cartButton's
        // resource name.
        var missingViewId = R.id.addButton
        val viewBinding = run {
            // Views checked without being kept, such as addButton and backButton, are still
            // required to exist.
            if (ViewBindings.findChildViewById<ImageButton>(view, R.id.addButton) == null) return@run null
            missingViewId = R.id.additional_info_text_view
            val additionalInfoTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.additional_info_text_view) ?: return@run null
            missingViewId = R.id.amountEditText
            val amountEditText =
                ViewBindings.findChildViewById<ClearFocusEditText>(view, R.id.amountEditText) ?: return@run null
            missingViewId = R.id.backButton
            if (ViewBindings.findChildViewById<ImageButton>(view, R.id.backButton) == null) return@run null
            missingViewId = R.id.cartButton
            val cartButton = ViewBindings.findChildViewById<Button>(view, R.id.cartButton) ?: return@run null
            missingViewId = R.id.cartButtonContainer
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.cartButtonContainer) == null) return@run null
            missingViewId = R.id.focusableLinearLayout
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.focusableLinearLayout) == null) return@run null
            missingViewId = R.id.infoTabLayout
            val infoTabLayout =
                ViewBindings.findChildViewById<TabLayout>(view, R.id.infoTabLayout) ?: return@run null
            missingViewId = R.id.infoTabScrollView
            val infoTabScrollView =
                ViewBindings.findChildViewById<NestedScrollView>(view, R.id.infoTabScrollView) ?: return@run null
            missingViewId = R.id.menuButton
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.menuButton) == null) return@run null
            missingViewId = R.id.relatedProductsRecyclerView
            val relatedProductsRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.relatedProductsRecyclerView)
                    ?: return@run null
            missingViewId = R.id.removeButton
            if (ViewBindings.findChildViewById<ImageButton>(view, R.id.removeButton) == null) return@run null
            missingViewId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout) ?: return@run null
            missingViewId = R.id.toolbarLayout
            if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.toolbarLayout) == null) return@run null
            missingViewId = R.id.totalPriceLabel
            val totalPriceLabel =
                ViewBindings.findChildViewById<TextView>(view, R.id.totalPriceLabel) ?: return@run null
            missingViewId = R.id.unitTextView
            if (ViewBindings.findChildViewById<TextView>(view, R.id.unitTextView) == null) return@run null
            missingViewId = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager) ?: return@run null
            missingViewId = R.id.wholesaleAmountTextView
            val wholesaleAmountTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.wholesaleAmountTextView) ?: return@run null
            // The layout's root must be a RelativeLayout for this cast to succeed.
            ProductDetailBinding(
                view as RelativeLayout,
                additionalInfoTextView,
                amountEditText,
                cartButton,
                infoTabLayout,
                infoTabScrollView,
                relatedProductsRecyclerView,
                tabLayout,
                totalPriceLabel,
                viewPager,
                wholesaleAmountTextView
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingViewId)
        )
        binding = viewBinding
        // The content view is set only after every required view was found.
        setContentView(view)
        category = intent.extras?.get("category") as Category? ?: Category.defaultCategory()
        origin = intent.extras?.get("origin") as OrderItemOrigin? ?: OrderItemOrigin.SEE_MORE
        // Any deeplink market id, from the URI or from the extra, takes the deeplink path.
        if (marketIdFromIntent() != null) {
            // Unlike loadDeeplinkProduct, a missing current market does not count as another
            // market here.
            val isMarketFromDeeplinkOfAnotherMarket =
                CrmSessionHelper.currentMarket()?.id != null &&
                        marketIdFromIntent() != CrmSessionHelper.currentMarket()?.id
            val isCartFilledWithItemsOfCurrentMarketAndDeeplinkPointsToOtherMarket =
                isMarketFromDeeplinkOfAnotherMarket
                        && !CartManager.getInstance().items.isEmpty()
            // The warning appears only when the cart also has items; otherwise the product loads
            // straight away.
            if (isCartFilledWithItemsOfCurrentMarketAndDeeplinkPointsToOtherMarket) {
                // This branch does not load the product itself; the two button handlers, given
                // this activity, decide what happens next.
                AppDialogs.show(
                    activity = this,
                    title = null,
                    message = getString(R.string.deeplink_warning),
                    positiveButtonText = getString(R.string.go_to_another_market),
                    negativeButtonText = getString(R.string.continue_on_same_market),
                    positiveButtonCallback = DialogClickHandler(
                        this
                    ),
                    negativeButtonCallback = SilentTripleCallback(
                        this
                    )
                )
            } else {
                loadDeeplinkProduct()
            }
        } else {
            // The mix path needs a "mix" extra of type Mix; a missing position starts on page 0.
            val position = intent.extras?.getInt("position") ?: 0
            val mix = intent.extras?.get("mix") as Mix
            // products must be filled before the pager adapter is made, and currentItem set before
            // setupProductDetails reads products[currentItem], so the details match the page that
            // was opened.
            products.addAll(mix.products)
            setupViewPager()
            binding.viewPager.currentItem = position
            setupProductDetails()
            setupCartButtonDrag()
        }
    }

    fun openCart(view: View) {
        // An order being edited sends the cart button to the editing checkout instead of the cart.
        val intent = if (CartManager.editingOrder == null) {
            Intent(this, CartActivity::class.java)
        } else Intent(this, OrderEditingCheckoutActivity::class.java)
        startActivity(intent)
    }

    /**
     * Runs showProductLists again, which reads the stored number once more before asking for the
     * lists.
     */
    override fun onPhoneNumberConfirmed(phoneNumber: String) {
        showProductLists()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupViewPager() {
        productAdapter = ProductAdapter3(products, category!!)
        binding.viewPager.adapter = productAdapter
        productAdapter?.notifyDataSetChanged()

        // The tab configuration does nothing, so the indicator tabs carry no text.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { _, _ -> }.attach()
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val product = products[position]
                    // Same rule as in setupProductDetails: typed amounts are allowed only when
                    // amountInKilo is null.
                    binding.amountEditText.isEnabled = product.amountInKilo == null
                    // Uses the cached market, restoring it from preferences when needed
                    var market: Market? = null
                    if (CrmSessionHelper.cachedMarket == null) {
                        try {
                            val preferences = AppStorage.preferences()
                            if (preferences.getString("CURRENT_MARKET_V7").isNotEmpty()) {
                                val marketJson = preferences.getString("CURRENT_MARKET_V7")
                                CrmSessionHelper.cachedMarket =
                                    GsonBuilder().create().fromJson(marketJson, Market::class.java)
                                market = CrmSessionHelper.cachedMarket
                            }
                        } catch (e: Exception) {
                            CrmSessionHelper.cachedMarket = null
                        }
                    } else {
                        market = CrmSessionHelper.cachedMarket
                    }
                    // With no cached or stored market, events carry an empty market name.
                    val marketName = market?.name ?: ""
                    val id = product.id
                    val price = product.price
                    val description = product.description ?: ""
                    // The three maps carry the same market, description, id and price under each
                    // service's own key names, with the currency fixed to BRL; the Facebook map
                    // leaves the price out of its parameters.
                    val facebookParameters = mapOf(
                        "Mercado" to marketName,
                        "Plataforma" to "android",
                        "fb_content" to description,
                        "fb_currency" to "BRL",
                        "fb_content_type" to "product",
                        "fb_content_id" to id
                    )
                    val firebaseParameters = mapOf(
                        "Mercado" to marketName,
                        "Plataforma" to "android",
                        "content" to description,
                        "currency" to "BRL",
                        "content_type" to "product",
                        "item_id" to id,
                        "price" to price
                    )
                    val appsFlyerParameters = mapOf(
                        "Mercado" to marketName,
                        "Plataforma" to "android",
                        "af_content" to description,
                        "af_currency" to "BRL",
                        "af_content_type" to "product",
                        "af_content_id" to id,
                        "af_price" to price
                    )
                    ProductAnalytics.logFacebookEvent(
                        this@ProductDetailActivity,
                        "fb_mobile_content_view",
                        price,
                        facebookParameters
                    )
                    ProductAnalytics.logFirebaseEvent("select_content", firebaseParameters)
                    ProductAnalytics.logAppsFlyerEvent(
                        this@ProductDetailActivity,
                        "af_content_view",
                        appsFlyerParameters
                    )
                    // The view-item event goes to the CRM tracker only when the CRM module is
                    // enabled.
                    val tracker = ProductAnalyticsTracker(products[position])
                    if (CrmSessionHelper.isModuleEnabled(Module.CRM)) {
                        tracker.trackViewItemEvent()
                    }
                    updateCartViews()
                    updateWholesaleAmount()
                    // Recommendations replace plain related products whenever the ADS module or
                    // the CRM module is enabled.
                    val shouldDisplayImpulseRecommendations =
                        CrmSessionHelper.isModuleEnabled(Module.ADS) || CrmSessionHelper.isModuleEnabled(Module.CRM)
                    if (!shouldDisplayImpulseRecommendations) {
                        loadRelatedProducts()
                    } else {
                        // Uses productId, not id as the related-products request does, and reads
                        // the page from currentItem rather than position.
                        val productId = products[binding.viewPager.currentItem].productId
                        val recommendationsHandler = ImpulseRecommendationsHandler(this@ProductDetailActivity)
                        // settings must already be loaded, or the !! throws.
                        val url = "${AppConfig.getInstance().settings!!.recommendationsUrl}/v0/pages/recommendations?productId=$productId"
                        // Headers start with name=product, followed by the impulse headers from
                        // Crm.
                        val headers = mutableListOf("name" to "product")
                        headers.addAll(Crm.impulseHeaders())
                        val request = DigitsUtil.buildRequest(
                            url = url,
                            parameters = null,
                            headers = headers
                        )
                            .header("Accept-Encoding", "gzip")
                        // Creates and stores the device id on first use
                        if (AppStorage.uniqueDeviceId == null) {
                            val storedDeviceId = AppStorage.preferences().getString("UNIQUE_DEVICE_ID")
                            AppStorage.uniqueDeviceId = storedDeviceId
                            if (storedDeviceId.isEmpty()) {
                                AppStorage.uniqueDeviceId = UUID.randomUUID().toString()
                                AppStorage.preferences()
                                    .putString("UNIQUE_DEVICE_ID", AppStorage.uniqueDeviceId ?: "")
                            }
                        }
                        // The answer goes to ImpulseRecommendationsHandler, which is given this
                        // activity.
                        RequestSender.fetch(
                            request.header("x-user-id", AppStorage.uniqueDeviceId ?: ""),
                            recommendationsHandler
                        )
                    }
                }
            })
        // A single product gets no page indicator.
        binding.tabLayout.visibility = if (products.size <= 1) View.GONE else View.VISIBLE
    }

    /**
     * Builds a popup with two items whose ids are their string resources, then inflates the
     * product_detail menu into the same menu.
     */
    fun showMenu(view: View) {
        val viewPopup = PopupMenu(this, view)
        viewPopup.menu.add(
            R.id.group_delete,
            R.string.addLista,
            0,
            R.string.addLista
        )
        viewPopup.menu.add(
            R.id.group_delete,
            R.string.addPref,
            1,
            R.string.addPref
        )
        val inflater: MenuInflater = viewPopup.menuInflater
        // Only the add-to-list item acts; every click, handled or not, is reported as consumed.
        viewPopup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.string.addLista ->
                    showProductLists()
            }
            true
        }
        inflater.inflate(R.menu.product_detail, viewPopup.menu)
        viewPopup.show()
    }

    override fun onResume() {
        super.onResume()
        // The cart may have changed while another screen was in front, so the amounts and totals
        // are read again.
        updateCartViews()
        ProductAnalytics.trackScreen("tela_produto", this)
    }

    /**
     * Removes the current page's product through CartManager and refreshes the cart views at once,
     * without waiting for a callback.
     */
    fun removeFromCart(view: View) {
        val product = products[binding.viewPager.currentItem]
        CartManager.getInstance().removeProduct(
            product
        )
        updateCartViews()
    }

    // State the Java callbacks read and write: mixes is the related products' list itself;
    // recommendations and relatedRecommendations (also ads) are what the recommendations service
    // last answered, copied into recommendationsList and sponsoredList by updateImpulseSection.
    @JvmField
    val mixes: ArrayList<Mix> = mixProducts

    @JvmField
    var recommendations: List<ImpulseRecommendation>? = null

    @JvmField
    var relatedRecommendations: List<ImpulseRecommendation>? = null

    @JvmField
    var ads: List<ImpulseRecommendation>? = null

    /** A list entry is saved under the market the product is shown for. */
    val ownerName: String
        get() = marketId()

    fun refreshUi() {
        // Refreshes the cart views, the same way updateCartViews does.
        updateCartViews()
    }

    /**
     * Shows the recommended and sponsored products the recommendations service answered in the
     * "see more" grid, in place of the related products; the backend is told they were shown and
     * answers them as mixes.
     */
    fun updateImpulseSection() {
        // The lists are copied before the request, so the grid's open callback can find tracking
        // URLs even when the request fails.
        recommendationsList = recommendations
        sponsoredList = relatedRecommendations
        ads = relatedRecommendations
        // Recommended and sponsored product ids are sent as two Int arrays, and a null list is
        // sent as an empty array.
        ApiClient.service().sendImpulseRecommendations(
            marketId(),
            recommendations.orEmpty().map { it.productId.toInt() }.toIntArray(),
            relatedRecommendations.orEmpty().map { it.productId.toInt() }.toIntArray()
        ) { found, error ->
            if (error == null && found != null) {
                // Refilled in place because the grid adapter and mixes hold this same list; on an
                // error or a null answer the grid keeps its previous products.
                mixProducts.clear()
                mixProducts.addAll(found)
                binding.relatedProductsRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /** "Send a comment": a text about the product on the current page, sent with ProductFeedback. */
    fun showFeedback(view: View) {
        // No dialog opens when currentItem is outside products, as with an empty list.
        val product = products.getOrNull(binding.viewPager.currentItem) ?: return
        val input = EditText(this)
        // The cancel button's listener gets the keyboard manager along with the input field, while
        // the OK listener gets the input field and the product.
        val keyboard = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.product_feedback)
            .setView(input)
            .setPositiveButton(R.string.ok, DialogClickListener(input, product, 0))
            .setNegativeButton(R.string.cancelar, DialogClickListener(keyboard, input))
            .show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
