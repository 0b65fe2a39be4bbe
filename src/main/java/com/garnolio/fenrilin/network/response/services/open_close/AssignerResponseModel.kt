/*
 * Parcelable Gson model of a user id, name and email, each a nullable string read from a key of
 * the same name.
 */
package com.garnolio.fenrilin.network.response.services.open_close

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssignerResponseModel(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? = null
) : Parcelable
