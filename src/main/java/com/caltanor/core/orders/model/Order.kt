/*
 * Holds an order as the API returns it, read by Gson through the serialized names. It formats the
 * delivery window for display in two date styles that share one builder.
 */
package com.caltanor.core.orders.model

import androidx.annotation.Keep
import com.caltanor.core.model.PixInfo
import com.google.gson.annotations.SerializedName
import extensions.formatTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A placed order as the order history lists it.
 */
@Keep
data class Order(
    val id: Int,
    val number: String,
    @SerializedName("market_id") val marketId: Int?,
    @SerializedName("total_price") val totalPrice: Double,
    @SerializedName("is_drivethru") val isDrivethru: Boolean,
    val address: String?,
    val status: Status,
    @SerializedName("deliver_start_time") val deliverStartTime: Date?,
    @SerializedName("deliver_end_time") val deliverEndTime: Date?,
    @SerializedName("can_rate") val canRate: Boolean,
    @SerializedName("has_not_expirated_rate") val hasNotExpiratedRate: Boolean,
    @SerializedName("can_chat") val canChat: Boolean,
    val paid: Boolean = false,
    /** The Pix charge of an order paid by Pix, while it is not paid. */
    val pix: PixInfo? = null
) {
    /**
     * The state of the order, with its label and the colour ("#RRGGBB") it is shown in.
     */
    @Keep
    data class Status(
        @SerializedName("display_name") val displayName: String,
        val color: String
    )

    /** The delivery window, e.g. "12/03/2024, 08:00 às 10:00"; empty without a window. */
    val deliveryDateTimeRangeString: String
        get() = deliveryRange("dd/MM/yyyy")

    /** The delivery window with the month's name, e.g. "12 de março, 08:00 às 10:00". */
    val deliveryMonthTimeRangeString: String
        get() = deliveryRange("dd 'de' MMMM")

    private fun deliveryRange(dayPattern: String): String {
        // With no start time there is no window at all, whatever the end time.
        val start = deliverStartTime ?: return ""
        // A missing end repeats the start: a start of 08:00 with no end reads "08:00 às 08:00".
        val end = deliverEndTime ?: start
        // The Brazilian Portuguese locale makes MMMM yield Portuguese month names. A formatter is
        // made on each call, so no SimpleDateFormat, which is not thread-safe, is shared.
        val day = SimpleDateFormat(dayPattern, Locale("pt", "BR")).format(start)
        // Only the day is formatted here; both times come from formatTime.
        return "$day, ${start.formatTime()} às ${end.formatTime()}"
    }
}
