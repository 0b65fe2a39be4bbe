/*
 * Maps one payment transaction of a receipt from JSON through Gson, with each @SerializedName
 * fixing its key. Here id is a String, unlike the order's Long, and any field whose key is missing
 * stays null.
 */
package com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValuAuthReceiptTransactionResponseModel(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("creationTime") val creationTime: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("amountRefunded") val amountRefunded: Double? = null
) : Parcelable
