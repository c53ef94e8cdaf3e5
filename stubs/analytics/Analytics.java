// Stand-in for the analytics SDK's entry point (outside, not rebuilt here): its tracker gives the
// client attributes the app's ClientAttributesManager describes.
package analytics;

import managers.ClientAttributesManager;

/**
 * The analytics entry point; its tracker describes the device and app build.
 */
public final class Analytics {
    public static final Analytics instance = new Analytics();

    private Analytics() {
    }

    public ClientAttributesManager getTracker() {
        return ClientAttributesManager.Companion.getInstance();
    }
}
