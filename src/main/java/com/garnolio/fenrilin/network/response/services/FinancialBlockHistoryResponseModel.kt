/*
 * Parcelable Gson entry of a name, id, email and ts string, all nullable, with ts kept as text.
 */
package com.garnolio.fenrilin.network.response.services

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinancialBlockHistoryResponseModel(
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("ts") val ts: String? = null
) : Parcelable
