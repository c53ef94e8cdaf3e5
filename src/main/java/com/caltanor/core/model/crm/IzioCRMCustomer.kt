package com.caltanor.core.model.crm

import androidx.annotation.Keep

/**
 * A customer as the Izio CRM knows them; id is their "cod_pessoa".
 */
@Keep
data class IzioCRMCustomer(
    val id: Int?
)
