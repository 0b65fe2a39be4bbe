/*
 * Parcelable Gson model of a launch entry: title, subtitle and description each with an _ar
 * variant, an images object, and the _id and __v keys.
 */
package com.garnolio.fenrilin.network.response.public_area.brisavan

import android.os.Parcelable
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Property names match the JSON keys exactly, underscores included; renaming a property needs its
 * SerializedName value kept.
 */
@Parcelize
data class LatestLaunchesResponseModel(
    @SerializedName("_id") val _id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("title_ar") val title_ar: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("subtitle_ar") val subtitle_ar: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("description_ar") val description_ar: String? = null,
    @SerializedName("images") val images: ImagesObjectResponseModel? = null,
    @SerializedName("__v") val __v: Int? = null
) : Parcelable
