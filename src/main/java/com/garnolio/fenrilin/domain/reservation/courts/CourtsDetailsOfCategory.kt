/*
 * Parcelable court entry with nullable id and titles; only defaultSelection is mutable, defaulting
 * to false.
 */
package com.garnolio.fenrilin.domain.reservation.courts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourtsDetailsOfCategory (
    var defaultSelection:Boolean = false,
    val randomID:Int? = null,
    val titleAr: String? = null,
    val id: String? = null,
    val title: String? = null,
    val titleName: String? = null
) : Parcelable
