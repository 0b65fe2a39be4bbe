/*
 * Parcelable record for one reservation entry, combining asset, category, unit, author and court
 * slot details. Every field is nullable and defaults to null, so any subset can be supplied. Only
 * id is mutable, so it alone can be reassigned after construction.
 */
package com.garnolio.fenrilin.domain.reservation.schedule

import android.os.Parcelable

import com.garnolio.fenrilin.domain.management.UnitUser
import com.garnolio.fenrilin.domain.reservation.courts.CourtSlotsDetails
import com.garnolio.fenrilin.domain.service.Unit

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties, so UnitUser, Unit and
 * CourtSlotsDetails must be types that Parcelize can write.
 */
@Parcelize
data class ScheduleDetailsItem(

	val assetAr: String? = null,

	val assetTitle: String? = null,

	val alternateName: String? = null,

	val reservationDate: String? = null,

	val reservationDateBeforeConverting: String? = null,

	val categoryName: String? = null,

	val author: UnitUser? = null,

	val assetId: String? = null,

	val commId: String? = null,

	val unit: Unit? = null,

	val slots: ArrayList<CourtSlotsDetails>? = null,

	val alternateNumber: String? = null,

	val categoryId: String? = null,

	val v: Int? = null,

	var id: String? = null,

	val categoryNameAr: String? = null,

	val categoryTitle: String? = null,

	val asset: String? = null,

	val userNote: String? = null,

	val status: String? = null,

	val ts: String? = null,

	val contactNumber: String? = null,

	val limitedCancellation: String? = null

):Parcelable
