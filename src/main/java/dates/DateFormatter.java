/*
 * Forwards day and time formatting to utils.DateFormatter, so callers in this package get the same
 * text as that class; format and formatDate are the same call.
 */
package dates;

import java.util.Date;

/**
 * Day and time texts of the chat and list screens: a day is 01/05/2024, a time 10:00.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /** The day, as chat messages are grouped by. */
    public static String format(Date date) {
        return utils.DateFormatter.formatDate(date);
    }

    public static String formatDate(Date date) {
        return utils.DateFormatter.formatDate(date);
    }

    public static String formatTime(Date date) {
        return utils.DateFormatter.formatTime(date);
    }
}
