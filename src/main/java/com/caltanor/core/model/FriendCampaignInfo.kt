package com.caltanor.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.text.NumberFormat
import java.util.Locale

/**
 * The refer-a-friend campaign: the customer's own code, the credit earned and the campaign rules.
 */
@Keep
data class FriendCampaignInfo(
    @SerializedName("friend_campaign_code") val friendCampaignCode: String?,
    val credit: Double,
    val instructions: String?,
    @SerializedName("credit_for_owner_code") val creditForOwnerCode: Double,
    @SerializedName("credit_for_new_customer") val creditForNewCustomer: Double,
    @SerializedName("end_date_to_use_credit") val endDateToUseCredit: String?,
    @SerializedName("limit_of_uses") val limitOfUses: Int,
    @SerializedName("end_date_to_use_friend_code") val endDateToUseFriendCode: String?
) {
    /** The credit earned, in reais, e.g. "R$ 10,00". */
    fun showCredit(): String = NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(credit)
}
