// Stand-in for the club (CRM) provider's event tracker (outside, not rebuilt here): records its
// events with the other analytics events in analytics.ProductAnalytics.events.
package session;

import analytics.ProductAnalytics;

import com.caltanor.core.products.model.Product;

import java.util.Collections;

/**
 * Reports what the customer does with one product to the club provider.
 */
public final class ProductAnalyticsTracker {
    private final Product product;

    public ProductAnalyticsTracker(Product product) {
        this.product = product;
    }

    public void trackViewItemEvent() {
        ProductAnalytics.record("crm", "view_item", Collections.singletonMap("item_id", product.getId()));
    }
}
