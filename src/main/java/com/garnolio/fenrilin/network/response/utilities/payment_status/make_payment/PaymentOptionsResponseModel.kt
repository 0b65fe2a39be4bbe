/*
 * Holds one payment option parsed from JSON by Gson: the keys method, type, action and data each
 * fill the field of the same name, with data nested as its own model.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentOptionsResponseModel(
    @SerializedName("method")
    val method: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("action")
    val action: String? = null,

    @SerializedName("data")
    val data: PaymentOptionsDataResponseModel? = null
) :BaseResponse   (),Parcelable
