/*
 * Wraps the app version check reply, with Gson reading the "result" object into
 * AppResultResponseModel.
 */
package com.garnolio.fenrilin.network.response.update

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * A missing "result" key leaves the nested model null.
 */
@Parcelize
data class AppInformationResponseModel(
    @SerializedName("result")
    var appResultResponseModel: AppResultResponseModel? = null
) : BaseResponse(), Parcelable
