/*
 * Formats prices and quantities as text. Prices are passed to AppUtils.formatPrice, while
 * quantities are formatted here with a DecimalFormat that uses Brazilian Portuguese symbols.
 */
package formatting;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import utils.AppUtils;

/**
 * Number texts of the order screens.
 */
public final class Formatters {

    private Formatters() {
    }

    public static String formatPrice(Double value) {
        return AppUtils.formatPrice(value);
    }

    /** A quantity with the given number of decimals, e.g. 2 decimals: "1,50". */
    public static String formatQuantity(double value, int decimals) {
        StringBuilder pattern = new StringBuilder("#,##0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        // With 2 decimals the pattern is "#,##0.00", so 1234.5 becomes "1.234,50" under pt-BR
        // symbols. With 0 or fewer decimals no decimal part is added to the pattern.
        return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(new Locale("pt", "BR"))).format(value);
    }
}
