package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.AppConfig;
import app.BrandConfig;
import backend.BackendServer;

/** Points every server address of the app's settings at a backend stand-in started in-process. */
public final class TestBackend {
    private TestBackend() {
    }

    /** Starts a fresh stand-in (fresh data) on a free port and returns its address. */
    public static String start() throws Exception {
        String url = BackendServer.start();
        BrandConfig config = AppConfig.getInstance().brandConfig;
        config.baseUrl = url;
        config.postcodeUrl = url + "/ws/";
        config.recommendationsUrl = url;
        config.cardVaultUrl = url + "/api/v1/stone/cards";
        config.crmUrl = url;
        return url;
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
