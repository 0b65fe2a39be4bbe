/*
 * Describes one property entry parsed by Gson from JSON, as found in the default and "all" fields
 * of PropertiesDataResponseModel, and Parcelable so it can be written inside that parent's parcel.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.profile.AddedByResponseModel

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin provides a no-argument constructor; keys missing from
 * JSON then leave memberType 0, for_sale false and accountId an empty string instead of null.
 */
@Keep
@Parcelize
data class PropertyItemResponseModel(
    @SerializedName("unit_name") var unit_name: String? = null,
    @SerializedName("unit_id") var unit_id: String? = null,
    @SerializedName("member_type") var memberType: Int = 0,
    @SerializedName("status") var status: String? = null,
    @SerializedName("for_sale") var for_sale: Boolean = false,
    @SerializedName("start_date") var startDate: String? = null,
    @SerializedName("end_date") var endDate: String? = null,
    @SerializedName("added_by") val addedByResponseModel: AddedByResponseModel? = null,
    @SerializedName("_id") val id: String? = null,
    @SerializedName("phase") val phase: String? = null,
    @SerializedName("external_id") val external_id: String? = null,
    @SerializedName("account_id") val accountId: String? = "",
) : BaseResponse(), Parcelable
