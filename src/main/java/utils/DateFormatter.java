/*
 * Formats dates with SimpleDateFormat in the pt-BR locale and the device's default time zone. A
 * new formatter is made on each call, so no instance is shared between threads. addTextWatcher
 * wires a TextWatcher that reports only the text after each change.
 */
package utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * Date texts: the date-and-time form the backend takes (e.g. 2024-05-01T10:00:00.000-03:00), the
 * day (01/05/2024) and the time of day (10:00). Also hands typed text to a callback.
 */
public final class DateFormatter {

    private static final Locale BRAZIL = new Locale("pt", "BR");

    /** The backend's date-and-time form, in which it sends and takes dates. */
    public static final String BACKEND_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    private DateFormatter() {
    }

    /** The date and time as the backend takes them. */
    public static String format(Date date) {
        // XXX writes the zone offset with a colon, as -03:00, and Z for UTC.
        return new SimpleDateFormat(BACKEND_PATTERN, BRAZIL).format(date);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", BRAZIL).format(date);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("HH:mm", BRAZIL).format(date);
    }

    /** Calls onChanged with the field's text after each change. */
    public static void addTextWatcher(EditText editText, Function1<? super String, ?> onChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, programmatic setText included, and passes the whole text
                // rather than only the changed part.
                onChanged.invoke(s.toString());
            }
        });
    }
}
