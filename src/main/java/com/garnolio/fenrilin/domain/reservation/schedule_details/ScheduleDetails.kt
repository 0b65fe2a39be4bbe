/*
 * Pairs an optional message with an optional ScheduleDetailsItem, both null by default, in a
 * parcelable holder.
 */
package com.garnolio.fenrilin.domain.reservation.schedule_details

import android.os.Parcelable
import com.garnolio.fenrilin.domain.reservation.schedule.ScheduleDetailsItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleDetails(
    var message: String? = null,
    var data: ScheduleDetailsItem? = null
) : Parcelable
