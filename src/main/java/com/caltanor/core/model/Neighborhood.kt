package com.caltanor.core.model

import androidx.annotation.Keep
import qb.c_2

@Keep
data class Neighborhood(
    val id: Int,
    @c_2("name") val nome: String
) {
    /**
     * Returns only nome, so wherever this object is shown as text, just the name appears.
     */
    override fun toString(): String {
        return nome
    }
}
