/*
 * Gson-mapped pair of a status string and an Invoice, parcelable via Parcelize.
 */
package com.garnolio.fenrilin.domain.bills

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * JSON keys that are absent leave their fields null.
 */
@Keep
@Parcelize
data class InvoiceDetails (
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("invoice")
    var invoice: Invoice? = null,
) : Parcelable
