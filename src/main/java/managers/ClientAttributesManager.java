/*
 * A singleton, reached through Companion.getInstance, that builds a new ordered map of device and
 * app details on every getAttributes call, using the application context from App.
 */
package managers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

import application.App;

/**
 * Describes the device and app build an order is placed from; sent as the order's
 * client_attributes.
 */
public final class ClientAttributesManager {

    /** Hands out the one manager. */
    public static final class Companion {
        private Companion() {
        }

        public ClientAttributesManager getInstance() {
            return INSTANCE;
        }
    }

    public static final Companion Companion = new Companion();

    private static final ClientAttributesManager INSTANCE = new ClientAttributesManager();

    private ClientAttributesManager() {
    }

    public Map<String, Object> getAttributes() {
        Context context = App.Companion.getContext();
        // LinkedHashMap keeps insertion order, so the keys come out as platform, os_version,
        // device_model and app_version.
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("platform", "android");
        attributes.put("os_version", Build.VERSION.RELEASE);
        attributes.put("device_model", Build.MODEL);
        try {
            attributes.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, app_version is still present but holds null, so the map
            // always has exactly four keys.
            attributes.put("app_version", null);
        }
        return attributes;
    }
}
