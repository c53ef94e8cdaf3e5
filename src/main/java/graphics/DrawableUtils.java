/*
 * Tints a drawable with one colour by wrapping it with DrawableCompat and setting the tint on the
 * wrapper; nothing is returned.
 */
package graphics;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints drawables (over DrawableCompat).
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static void tint(Drawable drawable, int color) {
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), color);
    }
}
