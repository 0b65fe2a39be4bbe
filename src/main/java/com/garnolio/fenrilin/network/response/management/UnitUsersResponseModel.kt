/*
 * Gson response wrapper: a message and a list of unit users read from the data key.
 */
package com.garnolio.fenrilin.network.response.management

import com.google.gson.annotations.SerializedName

data class UnitUsersResponseModel(
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val unitUser: ArrayList<UnitUserResponseModel>? = null
)
