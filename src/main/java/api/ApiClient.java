/*
 * Singleton holding one BackendApiService. Every static alias, every instance getter and the
 * nested locator return that same object, so all callers share one service and any state it keeps.
 */
package api;

import network.ApiService;
import network.BackendApiService;

/**
 * Holds the app's one ApiService. The other static names (Companion, reminderServiceLocator,
 * ReminderServiceLocator) and getters are the forms callers reach the same service by.
 */
public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    public static final ApiClient Companion = INSTANCE;
    public static final ApiClient reminderServiceLocator = INSTANCE;

    /**
     * Built eagerly while INSTANCE is constructed during class initialisation, so it exists before
     * any getter can run.
     */
    private final ApiService service = new BackendApiService();

    private ApiClient() {
    }

    public ApiService getService() {
        return service;
    }

    public ApiService getApiService() {
        return service;
    }

    public ApiService getInstance() {
        return service;
    }

    public static ApiService service() {
        return INSTANCE.service;
    }

    /** Static access to the same service. */
    public static final class ReminderServiceLocator {
        /**
         * Private constructor: the nested class is only a namespace for its static getters.
         */
        private ReminderServiceLocator() {
        }

        public static ApiService getService() {
            return INSTANCE.service;
        }

        public static ApiService getApiService() {
            return INSTANCE.service;
        }

        public static ApiService service() {
            return INSTANCE.service;
        }
    }
}
