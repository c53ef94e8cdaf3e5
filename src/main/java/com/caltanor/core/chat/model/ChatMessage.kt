package com.caltanor.core.chat.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import extensions.formatTime
import java.util.Date

/**
 * A message of an order's chat, sent by the market or by the customer.
 */
@Keep
data class ChatMessage(
    val text: String,
    @SerializedName("from_market") val fromMarket: Boolean,
    @SerializedName("created_at") val createdAt: Date
) {
    /** The time the message was sent, "HH:mm". */
    val createdAtTime: String
        get() = createdAt.formatTime()
}
