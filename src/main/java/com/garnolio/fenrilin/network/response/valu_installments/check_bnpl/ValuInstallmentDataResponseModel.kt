/*
 * Parcelable Gson model with an _id and the nested record read from the result key into
 * valuInstallmentResultResponseModel.
 */
package com.garnolio.fenrilin.network.response.valu_installments.check_bnpl

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValuInstallmentDataResponseModel(
    @SerializedName("_id") val _id: String? = null,
    @SerializedName("result") val valuInstallmentResultResponseModel: ValuInstallmentResultResponseModel? = null
) : Parcelable
