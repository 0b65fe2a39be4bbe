/*
 * Parcelable holder of a message and a nullable list of CourtsDetailsOfCategory entries.
 */
package com.garnolio.fenrilin.domain.reservation.courts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourtsOfCategory (

    var message: String? = null,
    var data: ArrayList<CourtsDetailsOfCategory>? = null

) : Parcelable
