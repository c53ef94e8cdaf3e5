/*
 * Formats a Date as text by passing it to utils.DateFormatter.formatTime. It keeps no state of its
 * own.
 */
package formatting;

import java.util.Date;

/**
 * The time of day of delivery slots, e.g. 10:00.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Date date) {
        return utils.DateFormatter.formatTime(date);
    }
}
