/*
 * Shows recommended mixes in a three-column grid inside a bottom sheet, lets the user add or
 * remove their products in the shared cart, and keeps the cart button's price label in step with
 * the cart total. Tapping a product sends tracking requests for any matching recommendation or
 * sponsored entry, tagged with a device id kept in preferences, then opens the product detail
 * screen. onCreateDialog sets binding, so it must run before addToCart or updateTotal is called.
 * The sheet cannot be swiped away or closed by tapping outside; the close and cart buttons dismiss
 * it, and the cart button runs closeCallback first.
 */
package app.impulse.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import application.App
import app.adapters.MixAdapter
import app.adapters.ViewMode
import analytics.ProductAnalytics
import app.callbacks.DragDropListener
import app.cart.CartManager as ProductCart
import app.databinding.RecommendedProductsBinding
import app.network.RequestSender
import utils.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caltanor.core.activities.CartActivity
import com.caltanor.core.activities.ProductDetailActivity
import com.caltanor.core.enums.OrderItemOrigin
import com.caltanor.core.model.impulse.ImpulseRecommendation
import com.caltanor.core.products.model.Category
import com.caltanor.core.products.model.Mix
import com.caltanor.core.products.model.Product
import java.util.UUID
import caltanor.fgl.com.queiroz.R

class RecommendedProductsSheet(
    recommendedMixes: List<Mix>,
    @JvmField var recommendations: List<ImpulseRecommendation>,
    private var adsRecommendations: List<ImpulseRecommendation>,
    private val closeCallback: () -> Unit,
) : BottomSheetDialogFragment() {

    /**
     * Filled from recommendedMixes in init; the adapter is given this list.
     */
    private val mixes: ArrayList<Mix> = arrayListOf()

    /** The sponsored products, which the cart button's drop handler reads. */
    @JvmField
    val ads: List<ImpulseRecommendation> = adsRecommendations
    /**
     * Set in onCreateDialog; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecommendedProductsBinding

    /** The form the fragment manager recreates the sheet with: an empty one. */
    constructor() : this(emptyList(), emptyList(), emptyList(), {})

    init {
        mixes.addAll(recommendedMixes)
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view =
            layoutInflater.inflate(R.layout.recommended_products_bottom_sheet, null, false)
        binding = RecommendedProductsBinding.bind(view)

        dialog.setContentView(view)

        // Deferred to show time so the window lookups in setDismissible run against the dialog as
        // displayed.
        dialog.setOnShowListener { setDismissible(false) }

        // Passed to the adapter; the click handler builds its own default category for the intent.
        val category: Category = Category.defaultCategory()

        // With no animator, the full notifyDataSetChanged refreshes after cart changes redraw the
        // grid without change animations.
        binding.productsRecyclerView.itemAnimator = null
        binding.productsRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.productsRecyclerView.adapter =
            MixAdapter(mixes, ViewMode.GRID, category,
                { mix, position ->
                    val category: Category = Category.defaultCategory()

                    val intent = Intent(activity, ProductDetailActivity::class.java)
                    intent.putExtra("mix", mix)
                    intent.putExtra("position", position)
                    intent.putExtra("category", category)
                    intent.putExtra("origin", OrderItemOrigin.SEE_MORE)

                    // Position indexes into this mix's products, and ids are compared as Int; when
                    // nothing matches, the result is null and no request is sent for this list.
                    val recommendation = recommendations
                        .firstOrNull { it.productId.toInt() == mix.products[position].productId }
                    val adsRecommendation = adsRecommendations
                        .firstOrNull { it.productId.toInt() == mix.products[position].productId }

                    // A matched recommendation fires up to two requests: the tracking URL with the
                    // device id header, and the plain URL. Both go out with empty callbacks, so
                    // their results are ignored.
                    recommendation?.let {
                        it.trackingUrl?.let { trackingUrl ->
                            val request = AppUtils.createRequest(trackingUrl, null)
                            // Loads the saved device id, generating and storing one when none exists
                            if (App.uniqueDeviceId == null) {
                                val storedDeviceId = App.preferences().getString("UNIQUE_DEVICE_ID")
                                App.uniqueDeviceId = storedDeviceId
                                // An empty stored id means none was saved, so a random UUID is
                                // created and stored, and later taps reuse it.
                                if (storedDeviceId.isEmpty()) {
                                    App.uniqueDeviceId = UUID.randomUUID().toString()
                                    App.preferences().putString("UNIQUE_DEVICE_ID", App.uniqueDeviceId ?: "")
                                }
                            }
                            // The request is sent only when header returns non-null.
                            request.header(
                                "x-user-id",
                                App.uniqueDeviceId ?: ""
                            )?.let {
                                RequestSender.send(it) { }
                            }
                        }
                        it.url?.let { url ->
                            RequestSender.send(AppUtils.createRequest(url, null)) { }
                        }
                    }

                    // Sponsored entries are handled the same way; a product found in both lists
                    // triggers both sets of requests.
                    adsRecommendation?.let {
                        it.trackingUrl?.let { trackingUrl ->
                            val request = AppUtils.createRequest(trackingUrl, null)
                            // Loads the saved device id, generating and storing one when none exists
                            if (App.uniqueDeviceId == null) {
                                val storedDeviceId = App.preferences().getString("UNIQUE_DEVICE_ID")
                                App.uniqueDeviceId = storedDeviceId
                                if (storedDeviceId.isEmpty()) {
                                    App.uniqueDeviceId = UUID.randomUUID().toString()
                                    App.preferences().putString("UNIQUE_DEVICE_ID", App.uniqueDeviceId ?: "")
                                }
                            }
                            request.header(
                                "x-user-id",
                                App.uniqueDeviceId ?: ""
                            )?.let {
                                RequestSender.send(it) { }
                            }
                        }
                        it.url?.let { url ->
                            RequestSender.send(AppUtils.createRequest(url, null)) { }
                        }
                    }

                    // Starts right after the requests are handed to RequestSender, without waiting
                    // for their callbacks.
                    startActivity(intent)
                },
                { prod: Product ->
                    addToCart(prod, null, null)
                    // Products added from the grid carry no recommendation info, since both
                    // entries are passed as null.
                    ProductAnalytics.trackAddToCart(requireActivity(), prod)
                },
                { prod: Product ->
                    ProductCart.getInstance().removeProduct(prod)
                    // The whole grid is refreshed, then the button total.
                    binding.productsRecyclerView.adapter?.notifyDataSetChanged()
                    updateTotal()
                })


        binding.closeButton.setOnClickListener { dismiss() }
        // closeCallback runs before the sheet is dismissed.
        binding.cartButton.setOnClickListener { closeCallback(); dismiss() }

        // Shows the current cart total as soon as the sheet is built.
        updateTotal()
        binding.cartButton.setOnDragListener(DragDropListener(this, 1))


        return dialog
    }

    // Keeps the sheet open: tapping outside does nothing and it cannot be swiped away
    fun setDismissible(dismissible: Boolean) {
        val view = dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)
        val bottomSheet = dialog?.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)
        // Clearing the listener on the outside area means taps there no longer cancel the sheet.
        view?.setOnClickListener(null)
        if (bottomSheet != null) {
            // Not hideable, so dragging the sheet down does not hide it.
            BottomSheetBehavior.from(bottomSheet).isHideable = false
        }
    }

    fun addToCart(
        product: Product,
        impulseRecommendation: ImpulseRecommendation?,
        itemRecommendation: ImpulseRecommendation?,
    ) {
        // Every item added here is recorded with the SEARCHING origin; the trailing block runs
        // once the cart reports the add.
        ProductCart.getInstance().addProduct(
            product,
            activity,
            OrderItemOrigin.SEARCHING,
            AppUtils.recommendationInfo(impulseRecommendation),
            AppUtils.recommendationInfo(itemRecommendation)
        ) {
            binding.productsRecyclerView.adapter?.notifyDataSetChanged()

            // When hosted by CartActivity, that screen's item list and total are refreshed as
            // well, so both views match the cart.
            if (activity is CartActivity) {
                val cartActivity = activity as CartActivity
                cartActivity.refreshCartItems()
                cartActivity.refreshCartTotal()
            }

            updateTotal()
        }
    }

    fun updateTotal() {
        // The button text always mirrors the cart total, for example after each add or remove.
        binding.cartButton.text =
            AppUtils.formatPrice(ProductCart.getInstance().total())

        // The same formatted total fills the accessibility string, so screen readers announce what
        // the label shows.
        binding.cartButton.contentDescription =
            resources.getString(R.string.acessibilidadeCarrinhoTotal,
                AppUtils.formatPrice(ProductCart.getInstance().total()))


    }

    companion object {

        const val STATE_INITIAL = 0
    }
}
