package com.caltanor.core.model.crm.zoombox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The Zoombox registration form: which fields show and the choices of each spinner.
 */
@Keep
data class ZoomboxRegisterFormOptions(
    @SerializedName("register_client_field") val registerClientField: RegisterClientField?,
    val gender: List<BasicItem>?,
    @SerializedName("marital_status") val maritalStatus: List<BasicItem>?,
    @SerializedName("family_group_types") val familyGroupTypes: List<BasicItem>?,
    val profession: List<BasicItem>?,
    @SerializedName("type_person") val typePerson: List<BasicItem>?,
    val store: List<TypeStore>?,
    @SerializedName("classification_client") val classificationClient: List<BasicItemClassificationClient>?
)
