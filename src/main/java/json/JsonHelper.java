/*
 * Parses JSON strings into a requested class with the single Gson from GsonProvider. The shared
 * static parser instance exposes this.
 */
package json;

import helpers.GsonProvider;

/**
 * Reads JSON text into app objects with the app's Gson.
 */
public final class JsonHelper {

    public static final JsonHelper parser = new JsonHelper();

    private JsonHelper() {
    }

    public <T> T parse(String json, Class<T> type) {
        return GsonProvider.gson().fromJson(json, type);
    }
}
