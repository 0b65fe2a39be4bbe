/*
 * Holds a court reservation as flat nullable strings, each mapped by Gson to the JSON key in its
 * annotation, so the object can be sent as a request body.
 */
package com.garnolio.fenrilin.network.request.reservation

import com.google.gson.annotations.SerializedName

/**
 * Slots is a single string here, so any slot selection must be turned into text before it is set.
 */
data class PostReservationRequestBody(
    @SerializedName("id")
    var id: String? =null,
    @SerializedName("unit_id")
    var unitId: String? =null,
    @SerializedName("unit_name")
    var unitName: String? =null,
    @SerializedName("day")
    var day: String? =null,
    @SerializedName("slots")
    var slots: String? = null,
    @SerializedName("alternate_name")
    var alternateName: String? =null,
    @SerializedName("alternate_number")
    var alternateNumber: String? =null,
    @SerializedName("user_note")
    var userNote: String? =null
)
