/*
 * Parcelable Gson model of a newsletter entry: _id, a title and its _ar variant, a link, app_id,
 * an images object and __v.
 */
package com.garnolio.fenrilin.network.response.public_area.brisavan

import android.os.Parcelable
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The link is kept as a plain string; __v is the only Int field.
 */
@Parcelize
data class NewslettersResponseModel(
    @SerializedName("_id") val _id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("title_ar") val title_ar: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("app_id") val app_id: String? = null,
    @SerializedName("images") val images: ImagesObjectResponseModel? = null,
    @SerializedName("__v") val __v: Int? = null
) : Parcelable
