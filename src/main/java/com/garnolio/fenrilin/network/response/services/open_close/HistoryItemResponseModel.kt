/*
 * Parcelable Gson model of a history entry: the change text, the by value and a ts string, none of
 * them parsed.
 */
package com.garnolio.fenrilin.network.response.services.open_close

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryItemResponseModel(
    @SerializedName("change") val change: String? = null,
    @SerializedName("by") val by: String? = null,
    @SerializedName("ts") val ts: String? = null
) : Parcelable
