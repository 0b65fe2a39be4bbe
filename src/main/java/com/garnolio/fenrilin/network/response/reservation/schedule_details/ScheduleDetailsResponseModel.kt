/*
 * Gson response wrapper holding a message and one schedule details item under the data key; the
 * item type comes from the schedule package.
 */
package com.garnolio.fenrilin.network.response.reservation.schedule_details

import com.garnolio.fenrilin.network.response.reservation.schedule.ScheduleDetailsItemResponseModel
import com.google.gson.annotations.SerializedName

data class ScheduleDetailsResponseModel(
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: ScheduleDetailsItemResponseModel? = null
)
