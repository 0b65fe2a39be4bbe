/*
 * Parcelable history entry of a change text, a by value and a ts string.
 */
package com.garnolio.fenrilin.domain.service.open_close

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryItem(
    val change: String? = null,
    val by: String? = null,
    val ts: String? = null
) : Parcelable
