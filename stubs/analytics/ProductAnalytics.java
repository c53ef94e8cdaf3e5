// Stand-in for the analytics services the app reports to (Firebase, Facebook, AppsFlyer); they are
// outside and not rebuilt here. It keeps every event it is given in `events`.
package analytics;

import android.app.Activity;

import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the app's analytics events. Its methods are static; INSTANCE and Companion hold the one
 * recorder for the callers that reach them through it.
 */
public final class ProductAnalytics {
    public static final ProductAnalytics INSTANCE = new ProductAnalytics();
    public static final ProductAnalytics Companion = INSTANCE;

    /** One recorded event: the service it went to, its name and its parameters. */
    public static final class Event {
        public final String service;
        public final String name;
        public final Map<String, ?> params;

        Event(String service, String name, Map<String, ?> params) {
            this.service = service;
            this.name = name;
            this.params = params;
        }
    }

    /** Every event so far, oldest first. */
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    private ProductAnalytics() {
    }

    public static void record(String service, String name, Map<String, ?> params) {
        events.add(new Event(service, name, params));
    }

    private static Map<String, Object> productParams(Product product) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("item_id", product.getId());
        params.put("price", product.getPrice());
        return params;
    }

    public static void trackAddToCart(Activity activity, Product product) {
        record("firebase", "add_to_cart", productParams(product));
    }

    public static void trackProductClick(Activity activity, Product product) {
        record("firebase", "select_item", productParams(product));
    }

    public static void trackSelection(Activity activity, Product product) {
        record("firebase", "search_result_selected", productParams(product));
    }

    /** An event carrying one value, e.g. the chosen delivery method. */
    public static void track(String value, String eventName) {
        record("firebase", eventName, Collections.singletonMap("value", value));
    }

    public static void logScreen(String screenName, Activity activity) {
        record("firebase", "screen_view", Collections.singletonMap("screen_name", screenName));
    }

    public static void trackScreen(String screenName, Activity activity) {
        logScreen(screenName, activity);
    }

    public static void logFacebookEvent(Activity activity, String name, Double value, Map<String, ?> params) {
        Map<String, Object> withValue = new LinkedHashMap<>(params);
        withValue.put("_valueToSum", value);
        record("facebook", name, withValue);
    }

    public static void logFirebaseEvent(String name, Map<String, ?> params) {
        record("firebase", name, params);
    }

    public static void logAppsFlyerEvent(Activity activity, String name, Map<String, ?> params) {
        record("appsflyer", name, params);
    }
}
