/*
 * Parcelable Gson wrapper for the "invoices" JSON array; a missing array leaves the list null.
 */
package com.garnolio.fenrilin.domain.bills

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Invoices(
    @SerializedName("invoices")
    var invoices: ArrayList<Invoice>? = null
) : Parcelable
