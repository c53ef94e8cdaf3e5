/*
 * Callbacks for opening a deeplink. The brand callback keeps the loaded brand and then selects the
 * deeplink's market. The two product callbacks turn their results into a list, whether the lookup
 * was by id or by barcode. Both lists go to showDeeplinkProducts, which replaces the
 * ProductDetailActivity's products and rebuilds its views, or closes the screen when nothing was
 * found.
 */
package com.caltanor.core.activities

import app.session.ActivityRouter
import com.caltanor.core.model.brand.Brand
import com.caltanor.core.products.model.Product
import dialogs.AppDialogs
import utils.AppUtils

/**
 * The brand of a deeplink opened before any brand was loaded: once it is known, the deeplink's
 * market is selected and the product is loaded (marketSetupAction).
 */
class ShoppingListsCallback(
    private val deeplinkMarketId: Int,
    private val marketSetupAction: () -> Unit
) : (Brand?, String?) -> Unit {
    override fun invoke(brand: Brand?, error: String?) {
        if (brand != null) {
            // A null brand leaves the current brand in place. The error is not used, and the
            // market is selected in either case.
            ActivityRouter.brand = brand
        }
        ActivityRouter.selectMarket(deeplinkMarketId, marketSetupAction)
    }
}

/** The product of a deeplink, looked up by its id. */
class ProductsFromIdCallback(private val activity: ProductDetailActivity) : (List<Product>?, String?) -> Unit {
    override fun invoke(products: List<Product>?, error: String?) {
        // A null list is treated as empty, which leads to the not-found path.
        activity.showDeeplinkProducts(products.orEmpty(), error)
    }
}

/** The product of a deeplink, looked up by its barcode. */
class ProductsFromBarcodeCallback(private val activity: ProductDetailActivity) : (Product?, String?) -> Unit {
    override fun invoke(product: Product?, error: String?) {
        // listOfNotNull turns a null product into an empty list, and a found product into a list
        // of one.
        activity.showDeeplinkProducts(listOfNotNull(product), error)
    }
}

/**
 * Closes the loading dialog of the deeplink and pages through the products found. With none, the
 * error is shown and the screen closes.
 */
internal fun ProductDetailActivity.showDeeplinkProducts(found: List<Product>, error: String?) {
    // The shared dialog is dismissed only while it shows, so calling this twice is harmless.
    if (AppDialogs.dialog?.isShowing == true) {
        AppDialogs.dialog?.dismiss()
    }
    if (found.isEmpty()) {
        // The error, when present, is added in parentheses after the message. Otherwise the
        // message stands alone.
        AppUtils.showToast(this, "Produto não encontrado${error?.let { " ($it)" } ?: ""}")
        finish()
        return
    }
    // The products are replaced, not appended, and the list is filled before the setup calls run.
    products.clear()
    products.addAll(found)
    setupViewPager()
    setupProductDetails()
    setupCartButtonDrag()
    updateCartViews()
}
