/*
 * Formats a string of phone digits with MaskTextWatcher.format, using one fixed mask: a two-digit
 * area code, one digit, then two four-digit groups.
 */
package masking;

import mask.MaskTextWatcher;

/**
 * Shows phone numbers the way the phone fields mask them, e.g. (11) 9 8765-4321.
 */
public final class MaskUtils {

    private MaskUtils() {
    }

    public static String mask(String phoneDigits) {
        return MaskTextWatcher.format("([00]) [0] [0000]-[0000]", phoneDigits);
    }
}
