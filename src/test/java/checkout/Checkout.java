/*
 * Shared setup and helpers for the checkout tests, run on the Robolectric main looper. start
 * resets the process-wide singletons that a previous test may have left filled, points the app at
 * a freshly started test backend and fills the cart. finalization then builds the finalization
 * screen and waits until its data has loaded. The helpers idle the main looper after each action,
 * so a test can assert straight after a click or a sheet lookup.
 */
package checkout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.products.model.Product;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.cart.CartManager;
import app.session.ActivityRouter;
import testing.Screens;
import org.robolectric.Robolectric;
import shopping.Shop;
import application.App;
import kotlin.Unit;
import testing.TestBackend;

/** A fresh checkout for each test: the stand-in, market 1, an empty order and the given cart. */
final class Checkout {
    private Checkout() {
    }

    /**
     * The base address of the test backend; start sets it and post uses it.
     */
    static String url;

    static void start(int... productIds) throws Exception {
        url = TestBackend.start();
        // Every test uses market 1, and method asks for delivery methods under that same id.
        ActivityRouter.updateCurrentMarket(new Market("1", "Queiroz Centro", 2.5, false));
        // The order, cart and address are process-wide singletons, so each is cleared to keep one
        // test's state out of the next.
        CurrentOrder.Companion.getInstance().clear();
        CurrentOrder.Companion.getInstance().setDeliveryMethod(null);
        CartManager.getInstance().clear();
        ClientAddresss.Companion.getInstance().setStreet(null);
        ClientAddresss.Companion.getInstance().setNumber(null);
        ClientAddresss.Companion.getInstance().setNeighborhoodId(0);
        App.preferences().putString("MAIN_PHONE_NUMBER", "(27) 99999-0001");
        if (productIds.length > 0) {
            addToCart(productIds);
        }
    }

    static void addToCart(int... productIds) throws Exception {
        for (Product product : Shop.products(productIds)) {
            CartManager.addProduct(CartManager.getInstance(), product);
        }
    }

    /** The stand-in's delivery method with that id. */
    static DeliveryMethod method(int id) throws Exception {
        List<DeliveryMethod> found = new ArrayList<>();
        // The reply fills found from the callback, and the wait polls until the list is non-empty,
        // so the assertion fails if no methods have arrived when the wait returns.
        ApiClient.service().getDeliveryMethods("1", (methods, error) -> {
            found.addAll(methods);
            return Unit.INSTANCE;
        });
        assertTrue(TestBackend.await(() -> !found.isEmpty()));
        for (DeliveryMethod method : found) {
            if (method.getId() == id) {
                return method;
            }
        }
        // An id that is not in the loaded list fails the test, with the id in the message.
        throw new AssertionError("no delivery method " + id);
    }

    /** The finalization screen of an order delivered home, once its methods, payment groups and coupons are in. */
    static OrderFinalizationActivity finalization() throws Exception {
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        // The delivery method and the missing-items choice are set before the activity is built,
        // so the screen starts with them.
        order.setDeliveryMethod(method(1));
        order.setMissingItemsOptionId(1);
        order.setMissingItemsOption("Substituir por um produto parecido");
        // Robolectric's setup takes the activity through create, start, resume and visible before
        // get returns it.
        OrderFinalizationActivity activity = Robolectric.buildActivity(OrderFinalizationActivity.class).setup().get();
        // The three fields are filled by asynchronous loads, and the helper returns only once all
        // of them are non-null.
        assertTrue(TestBackend.await(() -> activity.paymentTypeGroups != null && activity.pendingDelivery != null && activity.coupons != null));
        return activity;
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(View list, String text) {
        View view = Screens.find(list, text);
        assertTrue(text, view != null);
        // The text may sit in a view that has no listener of its own, so parents are climbed until
        // one has a click listener, and that view is clicked.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** What a test itself tells the stand-in, as the payment gateway would (POST, no body). */
    static void post(String path) throws Exception {
        // A plain HttpURLConnection reaches the backend directly, outside the app's own client,
        // and any status of 300 or more fails the test.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url + path).openConnection();
        connection.setRequestMethod("POST");
        assertTrue(connection.getResponseCode() < 300);
    }

    static void idle() {
        // Runs every task queued on the main looper so far, including posted work and fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment shown under the tag, once its transaction ran. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentActivity activity, String tag) {
        // Idling first lets a pending fragment transaction commit before the tag lookup. The cast
        // is unchecked, so a wrong type fails at the caller.
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void click(View view) {
        // performClick would fire the listener even on a disabled view, so the assertion keeps
        // tests from clicking what a user could not.
        assertTrue(view.isEnabled());
        view.performClick();
        idle();
    }
}
