/*
 * Parcelable holder pairing an optional message with an optional list of schedule items.
 */
package com.garnolio.fenrilin.domain.reservation.schedule

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Schedule(
	var message: String? = null,

	var data: ArrayList<ScheduleDetailsItem>? = null
): Parcelable
