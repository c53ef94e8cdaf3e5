/*
 * A null product list counts as empty, so onDone still runs after a failed load. The error text is
 * not read, and a product with no entry in amounts is added with amount 1.
 */
package cart

import app.cart.CartManager
import com.caltanor.core.products.model.Product

/**
 * Puts the products of a shopping list in the cart, each with the amount the list gives it
 * (amounts, by product id), then runs onDone. Products the market did not return are left out.
 */
class AddProductsCallback(
    private val cart: CartManager,
    private val onDone: () -> Unit,
    private val amounts: Map<Int, Int>
) : (List<Product>?, String?) -> Unit {
    override fun invoke(products: List<Product>?, error: String?) {
        products.orEmpty().forEach { product ->
            cart.changeAmount(product, amounts[product.id] ?: 1, false, null, null, null)
        }
        onDone()
    }
}
