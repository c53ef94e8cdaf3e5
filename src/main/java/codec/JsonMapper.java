/*
 * Both methods return GsonProvider.gson(), so getGson and create are interchangeable.
 */
package codec;

import com.google.gson.Gson;

import helpers.GsonProvider;

/**
 * Hands out the app's Gson (see GsonProvider).
 */
public final class JsonMapper {

    public Gson getGson() {
        return GsonProvider.gson();
    }

    public Gson create() {
        return GsonProvider.gson();
    }
}
