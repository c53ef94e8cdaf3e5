/*
 * Returns a StringBuilder that already holds the given starting text, by delegating to
 * HtmlBuilder.builderOf.
 */
package helpers;

import text.HtmlBuilder;

/**
 * Starts texts built with a StringBuilder.
 */
public final class StringHelpers {

    private StringHelpers() {
    }

    public static StringBuilder builder(String start) {
        return HtmlBuilder.builderOf(start);
    }
}
