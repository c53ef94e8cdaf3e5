/*
 * Forwards to HtmlFormatter.appendAndBuild with the same builder, number and suffix, for callers
 * outside its package.
 */
package formatting;

import strings.HtmlFormatter;

/**
 * Finishes texts built with a StringBuilder.
 */
public final class BuilderSupport {

    private BuilderSupport() {
    }

    /** The builder's text after appending number and then suffix. */
    public static String appendAndBuild(StringBuilder builder, int number, String suffix) {
        return HtmlFormatter.appendAndBuild(builder, number, suffix);
    }
}
