/*
 * Each call redraws the whole related-products grid, or skips the redraw when no adapter is set,
 * then has the activity recompute the cart total.
 */
package callbacks

import com.caltanor.core.activities.ProductDetailActivity

/**
 * Runs once a product of the "see more" grid is in the cart: the grid shows its new amount and the
 * cart button the new total.
 */
class RelatedProductAddedCallback(private val activity: ProductDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.relatedProductsRecyclerView.adapter?.notifyDataSetChanged()
        activity.updateCartTotal()
    }
}
