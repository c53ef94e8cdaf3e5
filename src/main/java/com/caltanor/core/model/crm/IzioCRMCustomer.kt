package com.caltanor.core.model.crm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A customer as the Izio CRM knows them; id is their "cod_pessoa", with the address the club keeps.
 */
@Keep
data class IzioCRMCustomer(
    val id: Int?,
    @SerializedName("des_cep") val zipCode: String? = null,
    @SerializedName("des_endereco") val street: String? = null,
    @SerializedName("des_nro_endereco") val number: String? = null,
    @SerializedName("des_complemento") val complement: String? = null,
    @SerializedName("des_bairro") val neighborhood: String? = null,
    @SerializedName("des_cidade") val city: String? = null,
    @SerializedName("des_estado") val state: String? = null
)
