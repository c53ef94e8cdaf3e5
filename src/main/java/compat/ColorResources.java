/*
 * Static wrappers that pass straight to ContextCompat for colours, system services and, in the
 * nested Drawables class, drawables; nothing is cached, so each call reads the context's resources
 * again.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colours, drawables and system services of a context (over ContextCompat).
 */
public final class ColorResources {

    /** The lock callers take before fetching drawables. */
    public static final Object lock = new Object();

    private ColorResources() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Returns null when the context offers no service of that class, as
     * ContextCompat.getSystemService does.
     */
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }

    /** Drawables of a context. */
    public static final class Drawables {
        private Drawables() {
        }

        public static Drawable getDrawable(Context context, int drawableRes) {
            return ContextCompat.getDrawable(context, drawableRes);
        }
    }
}
