package com.caltanor.core.model

import androidx.annotation.Keep
import extensions.formatTime
import helpers.GsonProvider
import org.json.JSONArray
import qb.c_2

@Keep
data class OperatingDay(
    @c_2("header") val displayName: String,
    @c_2("options") val operatingTimes: List<OperatingTime>
) {
    companion object {
        /**
         * A null result becomes an empty list, so callers never receive null.
         */
        fun parse(jsonArray: JSONArray): List<OperatingDay> {
            return GsonProvider.gson().d<List<OperatingDay>?>(
                jsonArray.toString(),
                object : vb.a<List<OperatingDay>>() {}.b
            ) ?: emptyList()
        }

        /**
         * Builds one line per day, each ending in a newline; an empty list gives an empty string.
         * Days without slots still print their header.
         */
        fun getOperatingDaysDisplay(list: List<OperatingDay>?): String {
            val builder = list?.fold(StringBuilder()) { acc, operatingDay ->
                acc.apply {
                    // At most three time slots are listed per day
                    val maxOperatingTimes = operatingDay.operatingTimes.take(3)
                    val results =
                        maxOperatingTimes.joinToString(
                            prefix = "${operatingDay.displayName} - ",
                            separator = ", "
                        ) {
                            "${
                                it.startTime.formatTime()
                            } às ${it.endTime.formatTime()} "
                        }
                    // Each slot already ends in a space, so a line reads "header - a às b , c às d
                    // \n".
                    append("$results \n")
                }
            }
            return "$builder"
        }
    }
}
