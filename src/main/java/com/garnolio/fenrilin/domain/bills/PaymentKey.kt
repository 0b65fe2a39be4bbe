/*
 * Gson-mapped payment response holding a status, a payment token and an iframe string, parcelable
 * via Parcelize.
 */
package com.garnolio.fenrilin.domain.bills

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentKey(

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("paymentToken")
    var paymentToken: String? = null,

    @SerializedName("iframe")
    var iframe: String? = null
) : Parcelable
