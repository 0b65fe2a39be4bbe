/*
 * Parcelable Gson model of a unit user: an id read from _id, name, email and mobile, source and
 * status, unit and user ids, rent start and end dates, a warranty flag, coordinates as strings and
 * the nested record read from added_by.
 */
package com.garnolio.fenrilin.network.response.management

import android.os.Parcelable
import com.garnolio.fenrilin.network.response.profile.AddedByResponseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * warranty is the only non-nullable field; when its key is absent it stays false. Every other
 * field is null when its key is missing.
 */
@Parcelize
data class UnitUserResponseModel(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("unitName") val unitName: String? = null,
    @SerializedName("unitId") val unitId: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("rentStartDate") val rentStartDate: String? = null,
    @SerializedName("rentEndDate") val rentEndDate: String? = null,
    @SerializedName("warranty") val warranty: Boolean = false,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("added_by") val addedByResponseModel: AddedByResponseModel? = null
) : Parcelable
