/*
 * Holds one installment of a payment plan: its type, category, date, amount and paid amount. Gson
 * maps each one from the JSON key in its SerializedName. Every value stays a nullable String.
 */
package com.garnolio.fenrilin.network.response.payment_plan.marakez

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * Amounts and dates are not parsed, so callers must convert them and allow for null. Parcelable
 * lets an entry be passed between Android components.
 */
@Parcelize
data class InstallmentResponseModel(

    @SerializedName("Type")
    var type: String? = null,

    @SerializedName("Paid_Amount")
    var paidAmount: String? = null,

    @SerializedName("Installment_Date")
    var installmentDate: String? = null,

    @SerializedName("Category")
    var category: String? = null,

    @SerializedName("Amount")
    var amount: String? = null

): BaseResponse(), Parcelable
