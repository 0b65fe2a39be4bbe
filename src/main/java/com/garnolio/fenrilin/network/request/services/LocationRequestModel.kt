/*
 * Gson body pairing an id with latitude and longitude, both sent as strings.
 */
package com.garnolio.fenrilin.network.request.services

import com.google.gson.annotations.SerializedName

data class LocationRequestModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("latitude") var latitude: String? = null,
    @SerializedName("longitude") var longitude: String? = null
)
