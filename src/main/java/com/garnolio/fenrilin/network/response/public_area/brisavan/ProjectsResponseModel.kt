/*
 * Holds one project entry that Gson fills from the keys named in each @SerializedName. The title,
 * subtitle, description, second title and second description each come as a base value plus an _ar
 * variant. Images and subprojects are nested lists. Every field is nullable with a null default,
 * so a key missing from the JSON stays null and callers must check before use.
 */
package com.garnolio.fenrilin.network.response.public_area.brisavan

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the constructor properties, so any BaseResponse state is lost across a
 * Parcel, and the image and subproject lists are parcelled element by element.
 */
@Parcelize
data class ProjectsResponseModel(
    @SerializedName("_id") var _id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("title_ar") var title_ar: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("subtitle_ar") var subtitle_ar: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("description_ar") var description_ar: String? = null,
    @SerializedName("second_title") var second_title: String? = null,
    @SerializedName("second_title_ar") var second_title_ar: String? = null,
    @SerializedName("second_description") var second_description: String? = null,
    @SerializedName("second_description_ar") var second_description_ar: String? = null,
    @SerializedName("images") var images: ArrayList<ImagesObjectResponseModel>? = null,
    @SerializedName("subproject") var subproject: ArrayList<SubProjectsResponseModel>? = null,
    @SerializedName("__v") var __v: Int? = null
) : BaseResponse(), Parcelable
