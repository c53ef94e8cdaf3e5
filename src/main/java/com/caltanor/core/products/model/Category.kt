/*
 * Describes a product section as read from JSON. Its mixes default to what CategoryCache.mixesOf
 * builds for the id at the moment the object is made. The second constructor lets Java pass a mask
 * of defaults instead of values: mask 72 (64 + 8) gives a null colour and the cached mixes. Bits 0
 * and 2 (id and display name) have no default and are ignored.
 */
package com.caltanor.core.products.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import common.CategoryCache
import java.io.Serializable

/**
 * A product section. Id 0 is the home ("all") section, -1 the highlights and -5 the sponsored one.
 */
@Keep
data class Category(
    val id: Int,
    @SerializedName("parent_id") val parentId: Int? = null,
    @SerializedName("display_name") val displayName: String,
    val color: String? = null,
    val image: String? = null,
    val highlighted: Boolean = false,
    val mixes: List<Mix> = CategoryCache.mixesOf(id)
) : Serializable {
    /**
     * The form Java callers pass defaults by: each set bit of mask (bit n for parameter n) takes
     * that parameter's default instead of the given value.
     */
    constructor(
        id: Int,
        parentId: Int?,
        displayName: String,
        color: String?,
        image: String?,
        highlighted: Boolean,
        mixes: List<Mix>?,
        mask: Int,
        marker: Any?
    ) : this(
        id,
        if (mask and 2 != 0) null else parentId,
        displayName,
        if (mask and 8 != 0) null else color,
        if (mask and 16 != 0) null else image,
        if (mask and 32 != 0) false else highlighted,
        if (mask and 64 != 0 || mixes == null) CategoryCache.mixesOf(id) else mixes
    )

    /**
     * Each call makes a new home section, whose mixes come from CategoryCache.mixesOf(0), which
     * builds none.
     */
    companion object {
        /**
         * The home section, used when a screen is opened without a category.
         */
        fun defaultCategory(): Category = Category(id = 0, displayName = "")

        // Same result as defaultCategory, as is empty() below.
        fun getDefault(): Category = defaultCategory()

        fun empty(): Category = defaultCategory()
    }
}
