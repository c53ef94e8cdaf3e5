/*
 * Helpers shared by the home tests. reset returns the backend, two stored preferences, the
 * router's static market and brand, and the cart to a known empty state. open stores a market,
 * builds the store screen and blocks until its product list has items. find, tile and texts search
 * a view tree that has been passed through Screens.laidOut, visiting views in the depth-first
 * order produced by all.
 */
package home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.activities.ProductsActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.cart.CartManager;
import app.session.ActivityRouter;
import application.App;
import caltanor.fgl.com.queiroz.R;
import testing.Screens;
import testing.TestBackend;

/** What the store tests share: a fresh backend, no market chosen, an empty cart, the store screen. */
final class Store {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Store() {
    }

    /**
     * These values are static or persisted, so they carry over from one test to the next unless
     * they are cleared here.
     */
    static void reset() throws Exception {
        TestBackend.start();
        App.preferences().putString("CURRENT_MARKET_V7", "");
        App.preferences().put("LAST_ORDER_ID_V2", 0);
        ActivityRouter.currentMarket = null;
        ActivityRouter.INSTANCE.setBrand(null);
        CartManager.getInstance().clear();
    }

    /** The store screen of market 1, once its home has loaded. */
    static ProductsActivity open() throws Exception {
        // The market is stored before the activity is built, so it is already present while setup
        // takes the screen through create, start and resume.
        App.preferences().putString("CURRENT_MARKET_V7", "{\"id\":\"1\",\"name\":\"Queiroz Centro\"}");
        ProductsActivity activity = Robolectric.buildActivity(ProductsActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.productsRecycler);
        // The adapter is filled asynchronously. The assertion fails if await returns false because
        // no item arrived.
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        return activity;
    }

    /** The shown view with this text, or null. */
    static View find(View view, String text) {
        // The first match wins, and the match is a substring match. For example, searching "Meus"
        // would return the view showing "Meus pedidos". Views that are not shown are skipped.
        for (View found : all(Screens.laidOut(view))) {
            if (found instanceof TextView && found.isShown() && ((TextView) found).getText().toString().contains(text)) {
                return found;
            }
        }
        return null;
    }

    /** The product tile showing this name. */
    static View tile(View view, String name) {
        View tile = find(view, name);
        // The loop climbs from the text to the direct child of the RecyclerView, which is the item
        // view. If the text is not inside a RecyclerView item, the climb leaves the view tree and
        // fails.
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        return tile;
    }

    /**
     * Pre-order traversal: each parent comes before its children. For example, a group holding A
     * and B, where A holds C, gives [group, A, C, B].
     */
    static List<View> all(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    /** The shown texts, in screen order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (View found : all(Screens.laidOut(view))) {
            // Empty texts are skipped, and the list follows the pre-order of all.
            if (found instanceof TextView && found.isShown() && ((TextView) found).getText().length() > 0) {
                texts.add(((TextView) found).getText().toString());
            }
        }
        return texts;
    }
}
