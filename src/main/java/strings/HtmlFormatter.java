/*
 * Joins strings and a number with StringBuilder, and appendAndBuild changes the builder it is
 * given. builderOf("Pedido ", "#") then appendAndBuild(b, 42, "!") returns "Pedido #42!", and b
 * keeps that text.
 */
package strings;

/**
 * Builds texts out of pieces.
 */
public final class HtmlFormatter {

    private HtmlFormatter() {
    }

    /** A builder holding first followed by second. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** The builder's text after appending number and then suffix. */
    public static String appendAndBuild(StringBuilder builder, int number, String suffix) {
        return builder.append(number).append(suffix).toString();
    }
}
