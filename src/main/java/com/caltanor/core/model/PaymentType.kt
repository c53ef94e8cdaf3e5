/*
 * Models a payment type parsed from JSON, with nested installment options, and turns a flat list
 * of types into grouped rows for a list adapter.
 */
package com.caltanor.core.model

import androidx.annotation.Keep
import app.adapters.PaymentTypeItem
import com.google.gson.annotations.SerializedName

/**
 * A way to pay. kind groups the types in lists ("credit", "debit", "online" or a voucher kind);
 * company names the provider of online payments ("picpay", "stone_pix", "stone_credit", ...).
 */
@Keep
data class PaymentType(
    val id: Int,
    @SerializedName("display_name") val displayName: String,
    @SerializedName("display_label_name") val displayLabelName: String,
    val image: String?,
    val kind: String?,
    val company: String?,
    @SerializedName("is_online_payment") val isOnlinePayment: Boolean,
    @SerializedName("max_order_value") val maxOrderValue: Double?,
    @SerializedName("installment_list") val installmentList: List<Installment>?
) {
    /**
     * One way to split a card payment: in numberOfParcels parcels.
     */
    @Keep
    data class Installment(@SerializedName("number_of_parcels") val numberOfParcels: Int)

    /**
     * In toItems, types A(credit), B(debit), C(credit) give [header credit, A, C, header debit,
     * B]. groupBy keeps first-appearance order, and a null kind groups under an empty title. Each
     * header row reuses its group's first type, which always exists because groupBy never yields
     * an empty group.
     */
    companion object {
        /**
         * The list rows for a list of payment types: for each kind, in order of first appearance,
         * a header row (titled with the kind) followed by the rows of its types.
         */
        fun toItems(list: List<PaymentType>): List<PaymentTypeItem> =
            list.groupBy { it.kind ?: "" }.flatMap { (kind, types) ->
                listOf(PaymentTypeItem(types.first(), kind)) + types.map { PaymentTypeItem(it, null) }
            }
    }
}
