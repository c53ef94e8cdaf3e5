package checkout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caltanor.core.model.Market;
import com.caltanor.core.products.model.Product;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.cart.CartManager;
import app.session.ActivityRouter;
import application.App;
import kotlin.Unit;
import testing.TestBackend;

/** A fresh checkout for each test: the stand-in, market 1, an empty order and the given cart. */
final class Checkout {
    private Checkout() {
    }

    static void start(int... productIds) throws Exception {
        TestBackend.start();
        ActivityRouter.updateCurrentMarket(new Market("1", "Queiroz Centro", 2.5, false));
        CurrentOrder.Companion.getInstance().clear();
        CurrentOrder.Companion.getInstance().setDeliveryMethod(null);
        CartManager.getInstance().clear();
        ClientAddresss.Companion.getInstance().setStreet(null);
        ClientAddresss.Companion.getInstance().setNumber(null);
        ClientAddresss.Companion.getInstance().setNeighborhoodId(0);
        App.preferences().putString("MAIN_PHONE_NUMBER", "(27) 99999-0001");
        if (productIds.length > 0) {
            List<Product> found = new ArrayList<>();
            ApiClient.service().getProducts("1", productIds, (products, error) -> {
                found.addAll(products);
                return Unit.INSTANCE;
            });
            assertTrue(TestBackend.await(() -> !found.isEmpty()));
            for (Product product : found) {
                CartManager.addProduct(CartManager.getInstance(), product);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment shown under the tag, once its transaction ran. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentActivity activity, String tag) {
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void click(View view) {
        assertTrue(view.isEnabled());
        view.performClick();
        idle();
    }
}
