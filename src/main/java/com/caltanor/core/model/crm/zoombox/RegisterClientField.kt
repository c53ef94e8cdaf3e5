package com.caltanor.core.model.crm.zoombox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The configuration of each field of the Zoombox registration form; a missing entry leaves the
 * field shown.
 */
@Keep
data class RegisterClientField(
    val aggrement: BasicFieldItem?,
    val cep: BasicFieldItem?,
    val city: BasicFieldItem?,
    val classification: BasicFieldItem?,
    val complement: BasicFieldItem?,
    @SerializedName("confirm_email") val confirmEmail: BasicFieldItem?,
    @SerializedName("confirm_password") val confirmPassword: BasicFieldItem?,
    @SerializedName("cpf_cnpj") val cpfCnpj: BasicFieldItem?,
    @SerializedName("date_birth") val dateBirth: BasicFieldItem?,
    @SerializedName("document_rg") val documentRG: BasicFieldItem?,
    val email: BasicFieldItem?,
    @SerializedName("family_group") val familyGroup: BasicFieldItem?,
    val gender: BasicFieldItem?,
    @SerializedName("marital_status") val maritalStatus: BasicFieldItem?,
    val name: BasicFieldItem?,
    val neighborhood: BasicFieldItem?,
    val number: BasicFieldItem?,
    val observation: BasicFieldItem?,
    val password: BasicFieldItem?,
    @SerializedName("privacy_policy") val privacyPolicy: BasicFieldItem?,
    val profession: BasicFieldItem?,
    @SerializedName("receive_notification") val receiveNotification: BasicFieldItem?,
    @SerializedName("receive_offer") val receiveOffer: BasicFieldItem?,
    @SerializedName("social_reason") val socialReason: BasicFieldItem?,
    val state: BasicFieldItem?,
    val store: BasicFieldItem?,
    val street: BasicFieldItem?,
    val telephone: BasicFieldItem?,
    @SerializedName("type_person") val typePerson: BasicFieldItem?
)
