/*
 * Stateless helpers, each of which hands its arguments unchanged to one TextStyler method.
 */
package viewutils;

import android.widget.TextView;

import styling.TextStyler;

/**
 * Price styling for the order and offer cards (see TextStyler).
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Strikes through the old price inside the view's "by" text. */
    public static void setText(TextView view, String price) {
        TextStyler.setStrikeThrough(view, price);
    }

    /**
     * Passes the part of the view's text to resize and sizeSp to TextStyler.resizeSpan.
     */
    public static void applyStyle(TextView view, String part, int sizeSp) {
        TextStyler.resizeSpan(view, part, sizeSp);
    }
}
