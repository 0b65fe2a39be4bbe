/*
 * Gson-mapped record tying an id and an item id to a status, parcelable via Parcelize.
 */
package com.garnolio.fenrilin.domain.bills

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is optional and defaults to null.
 */
@Keep
@Parcelize
data class InvoicePaidItem (
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("itemId")
    var itemId: String? = null,
    @SerializedName("status")
    var status: String? = null
) : Parcelable
