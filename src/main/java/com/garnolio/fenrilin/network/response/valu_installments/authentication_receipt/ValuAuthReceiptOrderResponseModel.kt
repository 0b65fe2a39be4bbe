/*
 * Maps the JSON of an order receipt onto Kotlin through Gson. Each @SerializedName fixes the exact
 * key read, so a property can be renamed as long as its annotation keeps the key. Every
 * constructor parameter has a null default, so a key missing from the JSON leaves its field null.
 * The fields match ValuAuthReceiptOrderModel in name and type, so a mapping between them can copy
 * field by field.
 */
package com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValuAuthReceiptOrderResponseModel(
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("creationTime") val creationTime: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("errorCode") val errorCode: Int? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("reference") val reference: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("totalAuthorizedAmount") val totalAuthorizedAmount: Double? = null,
    @SerializedName("totalCapturedAmount") val totalCapturedAmount: Double? = null,
    @SerializedName("totalRefundedAmount") val totalRefundedAmount: Double? = null,
    @SerializedName("totalRemainingAmount") val totalRemainingAmount: Double? = null,
    @SerializedName("totalReversedAmount") val totalReversedAmount: Double? = null,
    @SerializedName("totalSalesAmount") val totalSalesAmount: Double? = null
) : Parcelable
