package com.caltanor.core.model.brand

import androidx.annotation.Keep
import com.caltanor.core.model.AppUpdate
import com.caltanor.core.model.crm.CRMModule
import com.google.gson.annotations.SerializedName

/**
 * The brand (chain) the app is built for: its switched-on modules, its loyalty club and the badge
 * images it uses for offer kinds.
 */
@Keep
data class Brand(
    val modules: List<Module>?,
    @SerializedName("crm_module") val crmModule: CRMModule?,
    @SerializedName("offer_images") val offerImages: Map<String, String>?,
    /** The newest version of the app, when the installed one should be updated. */
    @SerializedName("app_update") val appUpdate: AppUpdate? = null
) {
    /** The brand's badge image for an offer kind, or null to use the app's own badge. */
    fun offerImageForKind(kind: String?): String? = offerImages?.get(kind)
}
