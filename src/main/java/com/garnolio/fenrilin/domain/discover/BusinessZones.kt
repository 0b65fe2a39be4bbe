/*
 * Parcelable holder pairing an optional message with a mutable zone list.
 */
package com.garnolio.fenrilin.domain.discover

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessZones(
	var message : String? = null,
	var zones : ArrayList<Zones> = arrayListOf()
) : Parcelable
