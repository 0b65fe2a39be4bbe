/*
 * Gson-mapped invoice line with description, amount and line id, parcelable via Parcelize.
 */
package com.garnolio.fenrilin.domain.bills

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Amount stays a String and is never parsed into a number here.
 */
@Keep
@Parcelize
data class InvoiceLineItem (
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("lineId")
    var lineId: String? = null
)  : Parcelable
