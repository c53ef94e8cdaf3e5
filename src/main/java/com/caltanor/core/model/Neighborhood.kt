/*
 * Gson fills nome from the JSON key name, and toString returns only that text.
 */
package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Neighborhood(
    val id: Int,
    @SerializedName("name") val nome: String
) {
    override fun toString(): String {
        return nome
    }
}
