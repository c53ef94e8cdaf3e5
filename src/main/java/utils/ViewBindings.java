/*
 * Multiplies dp by the screen density and drops the fraction: 16 dp at density 2.0 gives 32 px,
 * and 1 dp at 1.5 gives 1.
 */
package utils;

import android.content.Context;
import android.util.TypedValue;

/** View size helpers for the adapters that size their rows in code. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /** Converts density-independent pixels to pixels on the given context's screen. */
    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
