/*
 * Three unrelated static helpers: naming a status code, finishing a StringBuilder's text, and
 * starting an activity with Intent flags.
 */
package json;

import android.content.Context;
import android.content.Intent;

/** Helpers for the text and JSON forms of app values. */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** The name of a backend response status: 1 OK, 2 TRANSIENT_ERROR, 3 FATAL_ERROR, 4 INVALID_PAYLOAD; "null" for none. */
    public static String statusName(int status) {
        // Any code outside 1 to 4, including 0 and negative values, reaches the default case and
        // returns the four-letter text "null", never a null reference.
        switch (status) {
            case 1:
                return "OK";
            case 2:
                return "TRANSIENT_ERROR";
            case 3:
                return "FATAL_ERROR";
            case 4:
                return "INVALID_PAYLOAD";
            default:
                return "null";
        }
    }

    /** The builder's text after appending value and the closing character. */
    public static String appendAndClose(StringBuilder builder, boolean value, char close) {
        return builder.append(value).append(close).toString();
    }

    /** Starts the activity with the given Intent flags. */
    public static void startActivity(Context context, Class<?> activity, int flags) {
        Intent intent = new Intent(context, activity);
        // setFlags replaces the intent's flags instead of adding to them. The intent is new, so
        // exactly the given flags apply.
        intent.setFlags(flags);
        context.startActivity(intent);
    }
}
