package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caltanor.core.singletons.CurrentOrder;
import com.caltanor.core.singletons.Order;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.AppConfig;
import app.BrandConfig;
import app.cart.CartManager;
import app.session.ActivityRouter;
import common.CategoryCache;
import dialogs.AppDialogs;
import ui.tabs.MainTabs;
import backend.BackendServer;

/** Points every server address of the app's settings at a backend stand-in started in-process. */
public final class TestBackend {
    private TestBackend() {
    }

    /**
     * Starts a fresh stand-in (fresh data) on a free port and returns its address. The app's
     * process-wide state is put back as a new start of the app finds it, since Robolectric keeps
     * static fields from one test to the next.
     */
    public static String start() throws Exception {
        setStatic(AppConfig.class, "loaded", null);
        setStatic(CurrentOrder.class, "singleton", null);
        setStatic(Order.class, "singleton", null);
        ActivityRouter.INSTANCE.setBrand(null);
        ActivityRouter.currentMarket = null;
        ActivityRouter.brandCrm = null;
        CartManager.getInstance().clear();
        CartManager.updateEditingOrder(null);
        CategoryCache.clear();
        MainTabs.selectedTabPosition = 0;
        MainTabs.showFlipbooks = false;
        AppDialogs.loadingDialog = null;
        AppDialogs.currentDialog = null;
        String url = BackendServer.start();
        BrandConfig config = AppConfig.getInstance().brandConfig;
        config.baseUrl = url;
        config.postcodeUrl = url + "/ws/";
        config.recommendationsUrl = url;
        config.cardVaultUrl = url + "/api/v1/stone/cards";
        config.crmUrl = url;
        return url;
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Loads the brand with this id from the backend as the app's current brand. */
    public static void loadBrand(int id) throws InterruptedException {
        ApiClient.service().getBrand(id, (brand, error) -> {
            ActivityRouter.INSTANCE.setBrand(brand);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(TestBackend.await(() -> ActivityRouter.INSTANCE.getBrand() != null));
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads); false on timeout. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
