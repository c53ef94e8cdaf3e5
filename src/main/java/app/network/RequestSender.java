/*
 * Wraps Fuel's responseString so callers pass plain Kotlin function handlers: exchange is the base
 * every other sender goes through, send adapts a handler of either arity, and fetch turns the
 * recommendations answer into typed lists. errorOf decides success from the status code and is
 * shared with the save callbacks, and bodyOf decodes the raw bytes.
 */
package app.network;

import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import helpers.GsonProvider;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Sends requests without blocking. Handlers run on the main thread once the answer (or the
 * failure) is in.
 */
public final class RequestSender {

    private RequestSender() {
    }

    /** Sends the request; the handler gets the request, the response and the result. */
    public static void exchange(Request request, Function3<? super Request, ? super Response, ? super Result, ?> handler) {
        // Fuel gets Unit back, and whatever the handler returns is discarded.
        request.responseString((req, response, result) -> {
            handler.invoke(req, response, result);
            return Unit.INSTANCE;
        });
    }

    /**
     * Sends the request; the handler takes the request, the response and the result, or nothing
     * (Kotlin's send(request) { }) when only the sending matters. One method takes both kinds: with
     * an overload for each, Kotlin could not tell which one a { } block is for.
     */
    public static void send(Request request, Function<?> handler) {
        // The type test runs per answer: a Function3 gets request, response and result, and
        // anything else is cast to Function0 and called with nothing.
        exchange(request, (req, response, result) -> handler instanceof Function3
                ? ((Function3<Object, Object, Object, ?>) handler).invoke(req, response, result)
                : ((Function0<?>) handler).invoke());
    }

    /**
     * Asks the recommendations service and hands on its lists: the recommended products, the
     * sponsored ones and the impression addresses to call; empty lists and the error on failure.
     */
    public static void fetch(Request request, Function4<? super List<ImpulseRecommendation>, ? super List<ImpulseRecommendation>, ? super List<String>, ? super String, ?> handler) {
        exchange(request, (req, response, result) -> {
            // All three lists start empty, so on any error the handler still gets non-null lists
            // along with the error text.
            String error = errorOf(response, result);
            List<ImpulseRecommendation> recommendations = Collections.emptyList();
            List<ImpulseRecommendation> sponsored = Collections.emptyList();
            List<String> impressionUrls = new ArrayList<>();
            if (error == null) {
                // Expects a JSON object with "recommendations" and "sponsored" arrays and an
                // "impression_urls" array of strings; a missing key gives an empty list.
                JsonObject json = JsonParser.parseString(bodyOf(response)).getAsJsonObject();
                recommendations = recommendationsOf(json.get("recommendations"));
                sponsored = recommendationsOf(json.get("sponsored"));
                JsonElement urls = json.get("impression_urls");
                // A non-array value under "impression_urls" is skipped and leaves that list empty.
                if (urls != null && urls.isJsonArray()) {
                    for (JsonElement url : (JsonArray) urls) {
                        impressionUrls.add(url.getAsString());
                    }
                }
            }
            return handler.invoke(recommendations, sponsored, impressionUrls, error);
        });
    }

    private static List<ImpulseRecommendation> recommendationsOf(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return Collections.emptyList();
        }
        // An anonymous TypeToken keeps the element type List<ImpulseRecommendation> for Gson,
        // which a plain List.class would lose.
        return GsonProvider.gson().fromJson(json, new TypeToken<List<ImpulseRecommendation>>() {}.getType());
    }

    /**
     * The error text of a finished request: null for a 2xx answer, the HTTP status ("404") for
     * another answer, and the failure's message when no answer came.
     */
    public static String errorOf(Response response, Result result) {
        int status = response.getStatusCode();
        // 200 to 299 count as success: 201 gives null, while 500 gives "500".
        if (status >= 200 && status < 300) {
            return null;
        }
        // A status of 0 or below is taken to mean no answer came, so the failure from the Result
        // is used instead, with "no answer" when it has no message.
        if (status > 0) {
            return String.valueOf(status);
        }
        Exception failure = result.component2();
        return failure != null && failure.getMessage() != null ? failure.getMessage() : "no answer";
    }

    /** The answer's body as text ("" when there is none). */
    public static String bodyOf(Response response) {
        return new String(response.getData(), StandardCharsets.UTF_8);
    }
}
