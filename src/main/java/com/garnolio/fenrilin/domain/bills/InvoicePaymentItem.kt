/*
 * Gson-mapped payment entry, parcelable via Parcelize.
 */
package com.garnolio.fenrilin.domain.bills

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * paymentAmount is a non-null Double defaulting to 0.0, while the date stays a raw String.
 */
@Parcelize
data class InvoicePaymentItem (
    @SerializedName("paymentType")
    var paymentType: String? = null,
    @SerializedName("paymentAmount")
    var paymentAmount: Double = 0.0,
    @SerializedName("paymentDate")
    var paymentDate: String? = null
) : Parcelable
