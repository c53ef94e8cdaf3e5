/*
 * Returns AppUtils.currencySymbol(), so the styled part of a price always matches that sign.
 */
package styling;

import utils.AppUtils;

/**
 * Defaults of the price stylers.
 */
public final class StyleDefaults {

    private StyleDefaults() {
    }

    /** The part of a price text shown in its own size: the currency sign. */
    public static String getDefaultTypeface() {
        return AppUtils.currencySymbol();
    }
}
