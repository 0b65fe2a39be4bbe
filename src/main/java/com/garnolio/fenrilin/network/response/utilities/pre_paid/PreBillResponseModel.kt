/*
 * Holds a prepaid payment receipt parsed from JSON by Gson: payment identifiers, amounts, balances
 * before and after, meter details and a nested list of payment detail entries, all kept as
 * nullable values.
 */
package com.garnolio.fenrilin.network.response.utilities.pre_paid

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

import kotlinx.parcelize.Parcelize

@Parcelize
data class PreBillResponseModel(

    @SerializedName("paymentId")
    val paymentId: String? = null,

    @SerializedName("receiptNumber")
    var receiptNumber: String? = null,

    @SerializedName("paymentTimestamp")
    var paymentTimestamp: String? = null,

    @SerializedName("transactionAmount")
    var transactionAmount: String? = null,

    @SerializedName("paymentType")
    var paymentType: String? = null,

    @SerializedName("refreneceNumber")
    var referenceNumber: String? = null,

    @SerializedName("totalInvoicedAmount")
    var totalInvoicedAmount: String? = null,

    @SerializedName("totalAdvanceAmount")
    var totalAdvanceAmount: String? = null,

    @SerializedName("paymentChannel")
    var paymentChannel: String? = null,

    @SerializedName("currencySymbol")
    var currencySymbol: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("balanceBefore")
    var balanceBefore: String? = null,

    @SerializedName("balanceAfter")
    var balanceAfter: String? = null,

    @SerializedName("lastReadingDate")
    var lastReadingDate: String? = null,

    @SerializedName("meterSerial")
    var meterSerial: String? = null,

    @SerializedName("paymentDetails")
    var paymentDetails: ArrayList<PrePaymentDetailsResponseModel>? = null,


) :BaseResponse()  ,Parcelable
