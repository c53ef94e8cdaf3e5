/*
 * Helpers the shopping tests share. reset must run before each test: it starts the test backend,
 * stores a phone and market 1, and empties the cart and the order being changed, after which
 * products fetches real product objects from that backend. detail opens the product screen on
 * those products, and the remaining helpers reach dialogs, lay out lists at a fixed 1080 x 1920
 * and gather text fields.
 */
package shopping;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiClient;
import app.cart.CartManager;
import app.session.ActivityRouter;
import application.App;
import testing.TestBackend;

/** What the shopping tests share: a fresh backend, market 1, an empty cart, products and views. */
public final class Shop {
    /**
     * Static helpers only; no instances.
     */
    private Shop() {
    }

    public static void reset() throws Exception {
        TestBackend.start();
        // The formatted phone whose digits, 27999990001, the list tests query with.
        App.preferences().putString("MAIN_PHONE_NUMBER", "(27) 99999-0001");
        App.preferences().putString("CURRENT_MARKET_V7", "{\"id\":\"1\",\"name\":\"Queiroz Centro\"}");
        // Nulled after the stored market is written, as the market tests also do.
        ActivityRouter.currentMarket = null;
        // With no brand, the product screen shows related products rather than ads.
        ActivityRouter.INSTANCE.setBrand(null);
        // No order is being changed, so cart buttons lead to the cart.
        CartManager.updateEditingOrder(null);
        CartManager.getInstance().clear();
    }

    /** Market 1's products with these ids, as the backend answers them. */
    public static List<Product> products(int... ids) throws Exception {
        AtomicReference<List<Product>> found = new AtomicReference<>();
        // The query is for market 1; the Kotlin callback must return Unit, and the list it
        // receives is handed out through the reference.
        ApiClient.service().getProducts("1", ids, (products, error) -> {
            found.set(products);
            return kotlin.Unit.INSTANCE;
        });
        // Fails the test when await gives up before the answer arrives.
        assertTrue(TestBackend.await(() -> found.get() != null));
        return found.get();
    }

    /** The product screen paging through these products, on the one at position. */
    public static ProductDetailActivity detail(List<Product> products, int position) {
        // The mix takes the first product's id, so an empty list makes get(0) throw; position
        // picks the page shown first.
        Intent intent = new Intent(App.Companion.getContext(), ProductDetailActivity.class)
                .putExtra("mix", new Mix(products.get(0).getId(), products))
                .putExtra("position", position)
                .putExtra("category", Category.Companion.getDefault())
                .putExtra("origin", OrderItemOrigin.CATEGORIES);
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    /** The dialog shown last, an alert. */
    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A dialog button, whose click the dialog hands on through the main looper. */
    public static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Idling runs the work the click posted, before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static RecyclerView laidOut(RecyclerView list) {
        // Measures exactly 1080 x 1920 and lays out at that size, so bound children and their
        // holders exist for lookups.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The text fields of a view tree, in order. */
    public static List<EditText> fields(View root) {
        List<EditText> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    /**
     * Depth first, in child order, so fields come out in the order the tree holds them.
     */
    private static void collect(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
