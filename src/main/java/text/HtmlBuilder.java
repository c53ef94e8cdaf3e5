/*
 * Every entry point returns a fresh StringBuilder holding start. start and startWith only forward
 * to builderOf, so all three behave the same.
 */
package text;

/** Starts the string builders the app assembles its texts with. */
public final class HtmlBuilder {

    private HtmlBuilder() {
    }

    /** A new builder holding the given start. */
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder start(String start) {
        return builderOf(start);
    }

    public static StringBuilder startWith(String start) {
        return builderOf(start);
    }
}
