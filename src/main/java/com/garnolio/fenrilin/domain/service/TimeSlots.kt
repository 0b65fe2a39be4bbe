/*
 * Parcelable list of slot entries with a message; both default to null.
 */
package com.garnolio.fenrilin.domain.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeSlots(
    val message: String? = null,
    val slots: ArrayList<SlotItem>? = null
) : Parcelable
