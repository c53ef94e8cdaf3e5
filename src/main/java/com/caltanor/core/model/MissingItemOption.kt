package com.caltanor.core.model

import androidx.annotation.Keep
import helpers.GsonProvider
import org.json.JSONArray

@Keep
data class MissingItemOption(val id: Int, val description: String) {
    companion object {
        fun parse(jsonArray: JSONArray): List<MissingItemOption> {
            // The array is round-tripped through its string form; unlike OperatingDay.parse, there
            // is no empty-list fallback here.
            return GsonProvider.gson().d(
                jsonArray.toString(),
                object : vb.a<List<MissingItemOption>>() {}.b
            )
        }
    }
}
