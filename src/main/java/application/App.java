/*
 * Holds the process-wide application, preference store and device id as statics. onCreate records
 * the running instance, and every accessor path (Companion, ContextProvider, contextProvider,
 * preferences()) ends in Companion.getPreferences, which builds one PreferenceStore lazily over
 * the application context. All of them need onCreate to have run first, since they read app.
 */
package application;

import android.app.Application;
import android.content.Context;

import app.session.PreferenceStore;

import java.util.UUID;

/**
 * The Application class. It keeps the process-wide context and the one preference store, reached
 * through the static accessor object below (Companion, ContextProvider and contextProvider all hold
 * it) or the Kotlin-style statics.
 */
public class App extends Application {

    /** Getters over the application context and its preference store. */
    public interface ContextHolder {
        Context getContext();

        PreferenceStore getPreferences();

        PreferenceStore getPreferenceStore();
    }

    /** The accessor object's type, as callers declare it. */
    public interface ContextProvider extends ContextHolder {
        /** The preference store, for Kotlin callers that name this type. */
        static PreferenceStore preferences() {
            // Delegates to the static App.preferences, so it shares the one store.
            return App.preferences();
        }
    }

    /** The accessor object; every static accessor field below holds the same instance. */
    public static final class Companion implements ContextProvider {
        private Companion() {
        }

        @Override
        public Context getContext() {
            // app is null before onCreate, so calls made before then fail.
            return app.getApplicationContext();
        }

        @Override
        public PreferenceStore getPreferences() {
            // The store is built on first use and then reused for the whole process.
            if (preferenceStore == null) {
                preferenceStore = new PreferenceStore(getContext());
            }
            return preferenceStore;
        }

        @Override
        public PreferenceStore getPreferenceStore() {
            return getPreferences();
        }

        public PreferenceStore preferences() {
            return getPreferences();
        }
    }

    public static final Companion Companion = new Companion();
    public static final Companion ContextProvider = Companion;
    public static final Companion contextProvider = Companion;

    /** The running application, set in onCreate. */
    public static App app;

    private static PreferenceStore preferenceStore;

    /**
     * The id sent as x-user-id and visitor_identifier. Its readers load it lazily from the
     * UNIQUE_DEVICE_ID preference and create and store it there when it is missing.
     */
    public static String uniqueDeviceId;

    /**
     * The device id as some readers keep it; they load it the same way from UNIQUE_DEVICE_ID, so
     * it holds the same value as uniqueDeviceId.
     */
    public static String deviceId;

    /** The device id, read from UNIQUE_DEVICE_ID or made and stored there on first use. */
    public static String uniqueDeviceId() {
        if (uniqueDeviceId == null) {
            // getString gives "" for a missing key, so an empty value means no id has been made
            // yet.
            uniqueDeviceId = preferences().getString("UNIQUE_DEVICE_ID");
            if (uniqueDeviceId.isEmpty()) {
                // A random UUID is made once and written back, so later starts read the same id.
                uniqueDeviceId = UUID.randomUUID().toString();
                preferences().putString("UNIQUE_DEVICE_ID", uniqueDeviceId);
            }
        }
        return uniqueDeviceId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Clears any store left from before, so the next access builds it over this application's
        // context.
        preferenceStore = null;
    }

    /** The application context, for Kotlin's appContext. */
    public Context getAppContext() {
        return getApplicationContext();
    }

    public static PreferenceStore preferences() {
        // Goes through Companion so that Java and Kotlin callers share the one lazily built store.
        return Companion.getPreferences();
    }
}
