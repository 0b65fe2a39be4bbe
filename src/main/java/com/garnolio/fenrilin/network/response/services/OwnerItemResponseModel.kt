/*
 * Parcelable Gson model of an owner entry: name, an id and a separate _id, identityId, the
 * userType number, the delegateGate and used flags and a uses count.
 */
package com.garnolio.fenrilin.network.response.services

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Flags and counts are nullable, so a missing key gives null, not false or zero.
 */
@Parcelize
data class OwnerItemResponseModel(
    @SerializedName("name") val name: String? = null,
    @SerializedName("delegateGate") val delegateGate: Boolean? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("userType") val userType: Int? = null,
    @SerializedName("_id") val _id: String? = null,
    @SerializedName("identityId") val identityId: String? = null,
    @SerializedName("used") val used: Boolean? = null,
    @SerializedName("uses") val uses: Int? = null
) : Parcelable
