package nd

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Which page of the club offers a reply holds.
 */
@Keep
data class PageInfo(
    val page: Int,
    @SerializedName("total_pages") val totalPages: Int
)
