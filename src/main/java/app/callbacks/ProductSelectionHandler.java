/*
 * Called with a product chosen on the search screen. It rejects a null product, lets the activity
 * select it, then records the selection through ProductAnalytics.
 */
package app.callbacks;

import com.caltanor.core.activities.ProductsSearchActivity;
import com.caltanor.core.products.model.Product;

import analytics.ProductAnalytics;

public final class ProductSelectionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final ProductsSearchActivity activity;

    public ProductSelectionHandler(ProductsSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object productValue) {
        Product it = (Product) productValue;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        ProductsSearchActivity activity = this.activity;
        // Selection runs before tracking, so an exception inside selectProduct also skips the
        // analytics call.
        activity.selectProduct(it);
        ProductAnalytics.INSTANCE.trackSelection(this.activity, it);
        return kotlin.Unit.INSTANCE;
    }

}
