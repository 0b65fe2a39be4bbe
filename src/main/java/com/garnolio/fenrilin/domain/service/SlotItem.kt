/*
 * Parcelable slot entry: a day, an id and a list of time strings, all nullable.
 */
package com.garnolio.fenrilin.domain.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SlotItem(
    val slotTime: List<String>? = null,
    val slotId: String? = null,
    val slotDay: String? = null
) : Parcelable
