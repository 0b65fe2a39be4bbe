/*
 * Gson model grouping three lists (latest launches, projects and newsletters); a key missing from
 * the JSON keeps its empty-list default, while an explicit JSON null leaves the list null.
 */
package com.garnolio.fenrilin.network.response.public_area.brisavan

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only these three constructor properties to the Parcel, so any state held in
 * BaseResponse is not carried across.
 */
@Parcelize
data class IxraNexHomeDataResponseModel(
    @SerializedName("latest_launches") var latest_launches: ArrayList<LatestLaunchesResponseModel>? = arrayListOf(),
    @SerializedName("projects") var projects: ArrayList<ProjectsResponseModel>? = arrayListOf(),
    @SerializedName("newsletters") var newsletters: ArrayList<NewslettersResponseModel>? = arrayListOf()
):BaseResponse(),Parcelable
