/*
 * Holds only a shared instance behind a private constructor and has no requests, fields or methods
 * of its own.
 */
package xd;

/**
 * Zoombox's club API. Its requests are built where they are sent (the login screen and the
 * registration form), against the app backend, which relays them to Zoombox.
 */
public final class ZoomboxApi {
    public static final ZoomboxApi INSTANCE = new ZoomboxApi();

    private ZoomboxApi() {
    }
}
