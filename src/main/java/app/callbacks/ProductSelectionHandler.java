package app.callbacks;

import com.caltanor.core.activities.ProductsSearchActivity;
import com.caltanor.core.products.model.Product;

import app.services.ProductAnalytics;

/**
 * Selects the searched product first, then records the selection for analytics.
 */
public final class ProductSelectionHandler extends cf.i_2 implements bf.l_2 {

    public final ProductsSearchActivity activity;

    public ProductSelectionHandler(ProductsSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object g(Object productValue) {
        Product it = (Product) productValue;
        n8.e_2.m(it, "it");
        ProductsSearchActivity activity = this.activity;
        activity.selectProduct(it);
        // Tracking runs after selectProduct, so a throw there skips tracking.
        ProductAnalytics.INSTANCE.trackSelection(this.activity, it);
        return re.j.a;
    }

}
