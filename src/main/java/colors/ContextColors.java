/*
 * Can't be instantiated because its constructor is private; its one static method passes the
 * context and colour id straight to ContextCompat.getColorStateList.
 */
package colors;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/**
 * Colour lists of a context (over ContextCompat).
 */
public final class ContextColors {

    private ContextColors() {
    }

    public static ColorStateList getColorStateList(Context context, int colorRes) {
        return ContextCompat.getColorStateList(context, colorRes);
    }
}
