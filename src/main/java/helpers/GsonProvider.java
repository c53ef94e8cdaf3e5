/*
 * Holds one shared Gson instance, created when the class loads, whose date format is
 * utils.DateFormatter.BACKEND_PATTERN; every call to gson() returns that same object.
 */
package helpers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import utils.DateFormatter;

/**
 * The app's one Gson, set up for the server's ISO dates (e.g. 2024-05-01T10:00:00.000-03:00).
 */
public final class GsonProvider {

    private static final Gson GSON = new GsonBuilder().setDateFormat(DateFormatter.BACKEND_PATTERN).create();

    private GsonProvider() {
    }

    public static Gson gson() {
        return GSON;
    }
}
