/*
 * Returns the DrawableCompat wrapper of a drawable, so tint can then be set on it through
 * DrawableCompat.
 */
package drawables;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Makes drawables tintable (over DrawableCompat).
 */
public final class DrawableTinting {

    private DrawableTinting() {
    }

    public static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }
}
