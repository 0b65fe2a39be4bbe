/*
 * Carries a truck permit details reply: a message and a nested NordaVanDataResponseModel payload.
 */
package com.garnolio.fenrilin.network.response.truck_permit.details

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.truck_permit.NordaVanDataResponseModel
import kotlinx.parcelize.Parcelize

/**
 * Both properties default to null, so any JSON key that is missing stays null.
 */
@Parcelize
data class TruckPermitDetailsResponseModel(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: NordaVanDataResponseModel? = null
) : Parcelable
