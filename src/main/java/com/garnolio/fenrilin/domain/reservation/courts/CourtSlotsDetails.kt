/*
 * Parcelable slot entry with nullable text fields; randomID and selected are non-null, defaulting
 * to 0 and false.
 */
package com.garnolio.fenrilin.domain.reservation.courts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourtSlotsDetails (
    var randomID:Int = 0,
    val duration: String? = null,
    val startTime: String? = null,
    val cost: String? = null,
    var available: Boolean? = null,
    val id: String? = null,
    var selected: Boolean = false
) : Parcelable
