/*
 * Gson body with an id, a flag and an inside value, all sent as nullable strings.
 */
package com.garnolio.fenrilin.network.request.discover

import com.google.gson.annotations.SerializedName

data class ZalvoTecFavoriteRequestModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("flag") var flag: String? = null,
    @SerializedName("inside") var inside: String? = null
)
