/*
 * Parcelable Gson model of a payment order: status and creation time, six total amounts as
 * Doubles, an error code and message, and the order's id, amount, currency, name, description,
 * reference, category and channel.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The fields match PaymentOrder one for one, in names and types, so a mapping can copy each field
 * across; id is a Long and every field is null when its key is missing.
 */
@Parcelize
data class PaymentOrderResponseModel(
    @SerializedName("status") val status: String? = null,
    @SerializedName("creationTime") val creationTime: String? = null,
    @SerializedName("totalAuthorizedAmount") val totalAuthorizedAmount: Double? = null,
    @SerializedName("totalCapturedAmount") val totalCapturedAmount: Double? = null,
    @SerializedName("totalRefundedAmount") val totalRefundedAmount: Double? = null,
    @SerializedName("totalRemainingAmount") val totalRemainingAmount: Double? = null,
    @SerializedName("totalReversedAmount") val totalReversedAmount: Double? = null,
    @SerializedName("totalSalesAmount") val totalSalesAmount: Double? = null,
    @SerializedName("errorCode") val errorCode: Int? = null,
    @SerializedName("errorMessage") val errorMessage: String? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("reference") val reference: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("channel") val channel: String? = null
) : Parcelable
