/*
 * Holds one cart for the whole process as a map from product id to a line with the latest copy of
 * the product, its amount, its origin and the recommendation addresses gathered for it. Every
 * change goes through setAmount, which removes the line at zero or below and otherwise creates or
 * updates it, so every amount in the map is positive. Totals and order attributes are worked out
 * from the lines on each call. The companion object and SettingsCompanion return the same
 * instance, and the companion also holds the order being edited.
 */
package app.cart

import android.content.Context
import com.caltanor.core.enums.OrderItemOrigin
import com.caltanor.core.model.impulse.ImpulseRecommendation
import com.caltanor.core.orders.model.Order
import com.caltanor.core.products.model.Product

/**
 * The cart: which products the customer is buying and how many of each (by product id, so every
 * copy of a product reads its amount here), one instance for the whole app. It gives the order
 * its items.
 */
class CartManager {

    /**
     * The address lists only grow; they are emptied only when the line is removed or the cart is
     * cleared.
     */
    private class Line(
        var product: Product,
        var amount: Int,
        var origin: OrderItemOrigin?,
        val trackingUrls: MutableList<String>,
        val viewUrls: MutableList<String>
    )

    /**
     * LinkedHashMap keeps the order of first insertion, and setting an existing id again does not
     * move its line.
     */
    private val lines = LinkedHashMap<Int, Line>()

    /** The customer buys as a legal entity. */
    @JvmField
    var juridical = false

    /** The products in the cart, in the order they were first added. */
    val items: List<Product>
        get() = lines.values.map { it.product }

    /**
     * Adds one more of the product. The origin and the recommendations that led to it (tracking
     * and view addresses, or the recommendations themselves) go with the item into the order.
     */
    fun addProduct(
        product: Product,
        activity: Context? = null,
        origin: OrderItemOrigin? = null,
        trackingUrls: List<*>? = null,
        viewUrls: List<*>? = null,
        callback: (() -> Unit)? = null
    ) {
        // A product not yet in the cart gets 0 + 1 = 1, which creates its line before any
        // addresses are added.
        setAmount(product, amountOf(product) + 1, origin)
        // The line is looked up again because setAmount may have just created it.
        lines[product.id]?.let { line ->
            line.trackingUrls.addAll(urlsOf(trackingUrls))
            line.viewUrls.addAll(urlsOf(viewUrls))
        }
        callback?.invoke()
    }

    /** Sets the amount the customer typed; 0 or less takes the product out. */
    fun changeAmount(
        product: Product,
        amount: Int,
        typed: Boolean,
        activity: Context?,
        origin: OrderItemOrigin?,
        callback: (() -> Unit)?
    ) {
        // The amount replaces the old one rather than adding to it: setting 5 and then 2 leaves 2,
        // and a negative amount removes the line, just as 0 does.
        setAmount(product, amount, origin)
        callback?.invoke()
    }

    /** Takes one of the product out. */
    fun removeProduct(product: Product) {
        val amount = amountOf(product)
        if (amount > 0) {
            // Taking out the last unit (1 - 1 = 0) drops the line together with its origin and
            // addresses; a product not in the cart is left as it is.
            setAmount(product, amount - 1, null)
        }
    }

    /**
     * Empties the lines only; juridical and editingOrder keep their values.
     */
    fun clear() {
        lines.clear()
    }

    /** How many of this product are in the cart. */
    fun amountOf(product: Product): Int = lines[product.id]?.amount ?: 0

    /** What the cart costs. */
    fun total(): Double = lines.values.sumOf { it.product.price * it.amount }

    /** How many units the cart holds. */
    fun getTotalItems(): Double = lines.values.sumOf { it.amount.toDouble() }

    /** The items as the order request sends them (order_items_attributes). */
    fun getOrderItemsAttributes(): List<Map<String, Any?>> = lines.values.map {
        // origin is sent as the enum's name, or null when no origin was ever given; the address
        // lists go as they are.
        mapOf(
            "product_id" to it.product.id,
            "amount" to it.amount,
            "origin" to it.origin?.name,
            "tracking_urls" to it.trackingUrls,
            "view_urls" to it.viewUrls
        )
    }

    private fun setAmount(product: Product, amount: Int, origin: OrderItemOrigin?) {
        if (amount <= 0) {
            lines.remove(product.id)
            return
        }
        val line = lines.getOrPut(product.id) { Line(product, 0, origin, ArrayList(), ArrayList()) }
        // The product is replaced on every change, so total uses the price of the latest copy
        // passed in.
        line.product = product
        line.amount = amount
        // A null origin keeps the earlier one, so removeProduct, which passes null, never erases
        // an origin.
        if (origin != null) {
            line.origin = origin
        }
    }

    /** The addresses in a list of addresses or of recommendations, without the missing ones. */
    private fun urlsOf(list: List<*>?): List<String> =
        list.orEmpty().mapNotNull { if (it is ImpulseRecommendation) it.trackingUrl else it as String? }

    companion object {
        /**
         * Created when the class loads and never replaced; clear is the only way to reset it.
         */
        private val cart = CartManager()

        @JvmStatic
        fun getInstance(): CartManager = cart

        /** The placed order whose items are being changed, or null for a new order. */
        @JvmStatic
        var editingOrder: Order? = null

        @JvmStatic
        fun updateEditingOrder(order: Order?) {
            editingOrder = order
        }

        @JvmStatic
        fun addProduct(cart: CartManager, product: Product) = cart.addProduct(product)

        @JvmStatic
        fun remove(cart: CartManager, product: Product) = cart.removeProduct(product)

        /** The add with the arguments Java passes; mask is the unused Kotlin defaults mask. */
        @JvmStatic
        fun `addToCart$default`(
            cart: CartManager,
            product: Product,
            context: Context?,
            origin: OrderItemOrigin?,
            trackingUrls: List<*>?,
            viewUrls: List<*>?,
            callback: (() -> Unit)?,
            mask: Int
        ) = cart.addProduct(product, context, origin, trackingUrls, viewUrls, callback)
    }

    /** The same cart, as the order classes reach it. */
    object SettingsCompanion {
        /**
         * Returns the companion's private cart, so both getInstance methods always return the same
         * object.
         */
        @JvmStatic
        fun getInstance(): CartManager = cart
    }
}
