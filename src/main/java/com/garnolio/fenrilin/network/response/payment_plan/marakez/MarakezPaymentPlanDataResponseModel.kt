/*
 * Holds the body of a payment plan. Unit price, maintenance, clubhouse fees and the id are
 * nullable Strings. Installments is a list of InstallmentResponseModel entries.
 */
package com.garnolio.fenrilin.network.response.payment_plan.marakez

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * The installments list starts empty, not null, so a model built without that argument still has a
 * list to iterate.
 */
@Parcelize
data class MarakezPaymentPlanDataResponseModel(
    @SerializedName("Unit_Price")
    var unitPrice: String? = null,

    @SerializedName("Maintenance")
    var maintenance: String? = null,

    @SerializedName("Installments")
    var installments: ArrayList<InstallmentResponseModel> = ArrayList(),

    @SerializedName("Id")
    var id: String? = null,

    @SerializedName("Clubhouse_Fees")
    var clubhouseFees: String? = null
): BaseResponse(), Parcelable
