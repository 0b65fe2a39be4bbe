/*
 * Holds the Gson-mapped result of the BNPL check: business, device fingerprint, next actions,
 * order and payment-option data, each nullable and null when absent from the JSON. Parcelize
 * generates its parceling so the whole result can go into a Bundle or Intent.
 */
package com.garnolio.fenrilin.network.response.valu_installments.check_bnpl

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds writing and reading from the constructor properties, so each nested model type
 * must itself be parcelable for this class to parcel.
 */
@Parcelize
data class ValuInstallmentResultResponseModel(
    @SerializedName("business")
    var valuInstallmentBusinessModel: ValuInstallmentBusinessResponseModel? = null,
    @SerializedName("deviceFingerPrint")
    var valuInstallmentDeviceFingerPrintModel: ValuInstallmentDeviceFingerPrintResponseModel? = null,
    @SerializedName("nextActions")
    var nextActions: String? = null,
    @SerializedName("order")
    var valuInstallmentOrderResponseModel: ValuInstallmentOrderResponseModel? = null,
    @SerializedName("paymentOptions")
    var valuInstallmentPaymentOptionResponseModels: ArrayList<ValuInstallmentPaymentOptionResponseModel>? = null,
) : BaseResponse(), Parcelable
