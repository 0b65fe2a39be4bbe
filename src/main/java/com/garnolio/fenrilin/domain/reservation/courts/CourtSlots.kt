/*
 * Parcelable holder of a message and a nullable, mutable list of CourtSlotsDetails entries.
 */
package com.garnolio.fenrilin.domain.reservation.courts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourtSlots (

    var message: String? = null,
    var data: ArrayList<CourtSlotsDetails>? = null

) : Parcelable
