/*
 * Invoking it refreshes the cart views of the given ProductDetailActivity.
 */
package com.caltanor.core.activities

class CartRefreshAction(private val activity: ProductDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.updateCartViews()
    }
}
