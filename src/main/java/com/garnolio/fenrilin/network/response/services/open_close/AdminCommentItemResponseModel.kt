/*
 * Parcelable Gson model of a comment entry: user id, name, email, comment text, id and ts, all
 * nullable strings.
 */
package com.garnolio.fenrilin.network.response.services.open_close

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The fields match the domain AdminCommentItem one for one, and each JSON key equals its property
 * name.
 */
@Parcelize
data class AdminCommentItemResponseModel(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("ts") val ts: String? = null
) : Parcelable
