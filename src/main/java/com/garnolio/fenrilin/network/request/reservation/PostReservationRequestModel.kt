/*
 * Carries a reservation between Android screens: @Parcelize generates the Parcelable code, and the
 * SerializedName keys match those of the flat request body.
 */
package com.garnolio.fenrilin.network.request.reservation

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.reservation.courts.CourtSlotDetailsResponseModel
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

/**
 * Gson writes courtId under the key "id". Slots holds whole slot objects, which must themselves be
 * parcelable for the generated code to build.
 */
@Parcelize
data class PostReservationRequestModel(
    @SerializedName("alternate_name")
    var alternateName: String? = null,
    @SerializedName("alternate_number")
    var alternateNumber: String? = null,
    @SerializedName("user_note")
    var userNote: String? = null,
    @SerializedName("unit_id")
    var unitId: String? = null,
    @SerializedName("unit_name")
    var unitName: String? = null,
    @SerializedName("id")
    var courtId: String? = null,
    @SerializedName("day")
    var day: String? = null,
    @SerializedName("slots")
    var slots: ArrayList<CourtSlotDetailsResponseModel>? = null
) : Parcelable
