/*
 * A selectable option with an id and description; parse converts a JSON array into a list of these
 * using the shared Gson instance.
 */
package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import helpers.GsonProvider
import org.json.JSONArray

@Keep
data class MissingItemOption(val id: Int, val description: String) {
    companion object {
        fun parse(jsonArray: JSONArray): List<MissingItemOption> {
            // The array is turned back into text so Gson can read it with a list type token.
            return GsonProvider.gson().fromJson(
                jsonArray.toString(),
                object : TypeToken<List<MissingItemOption>>() {}.type
            )
        }
    }
}
