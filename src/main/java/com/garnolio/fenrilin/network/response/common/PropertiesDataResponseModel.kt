/*
 * Holds a property-list response that Gson fills from JSON: one default property item, the full
 * list under the "all" key, and unit, phase and external id strings.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the Parcelable code, which works because the nested PropertyItemResponseModel
 * values are Parcelable too; absent keys leave fields null.
 */
@Keep
@Parcelize
data class PropertiesDataResponseModel(
        @SerializedName("default_property") var default_property: PropertyItemResponseModel? = null,
        @SerializedName("all") var propertyItems: ArrayList<PropertyItemResponseModel>? = null,
        @SerializedName("unit_name") var unit_name: String? = null,
        @SerializedName("unit_id") var unit_id: String? = null,
        @SerializedName("phase") var phase: String? = null,
        @SerializedName("external_id") val externalId: String? = null,
) : BaseResponse(), Parcelable
