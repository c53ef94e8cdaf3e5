/*
 * A day's label with its time slots, parsed from a JSON array. format turns a parsed list into one
 * line of text per day and keeps no state between calls.
 */
package com.caltanor.core.model

import androidx.annotation.Keep
import extensions.formatTime
import com.google.gson.reflect.TypeToken
import helpers.GsonProvider
import org.json.JSONArray
import com.google.gson.annotations.SerializedName

@Keep
data class OperatingDay(
    @SerializedName("header") val displayName: String,
    @SerializedName("options") val operatingTimes: List<OperatingTime>
) {
    companion object {
        fun parse(jsonArray: JSONArray): List<OperatingDay> {
            // The result is typed nullable so a null from Gson becomes an empty list.
            return GsonProvider.gson().fromJson<List<OperatingDay>?>(
                jsonArray.toString(),
                object : TypeToken<List<OperatingDay>>() {}.type
            ) ?: emptyList()
        }

        fun format(list: List<OperatingDay>?): String {
            val builder = list?.fold(StringBuilder()) { acc, operatingDay ->
                acc.apply {
                    // At most three time slots are listed per day
                    val maxOperatingTimes = operatingDay.operatingTimes.take(3)
                    // Each slot ends in a space, so two slots give "<label> - <start> às <end> ,
                    // <start> às <end> ".
                    val results =
                        maxOperatingTimes.joinToString(
                            prefix = "${operatingDay.displayName} - ",
                            separator = ", "
                        ) {
                            "${
                                it.startTime.formatTime()
                            } às ${it.endTime.formatTime()} "
                        }
                    append("$results \n")
                }
            }
            // A null list gives an empty string, and so does an empty list, because its builder
            // stays empty.
            return builder?.toString() ?: ""
        }
    }
}
