/*
 * Holds the minimum and current Android app versions from the "result" object of the version check
 * reply.
 */
package com.garnolio.fenrilin.network.response.update

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * Both versions stay raw strings, and nothing here parses or compares them.
 */
@Parcelize
data class AppResultResponseModel(
    @SerializedName("min_android_version")
    var minSupportedAppVersion: String? = null,

    @SerializedName("current_android_version")
    var currentPlayStoreVersion: String? = null
) : BaseResponse(), Parcelable
