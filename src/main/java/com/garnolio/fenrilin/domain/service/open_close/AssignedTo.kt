/*
 * Parcelable assignment record: a date string, the nested Assigner and a group, all nullable.
 */
package com.garnolio.fenrilin.domain.service.open_close

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssignedTo(
    val assignedDate: String? = null,
    val assigner: Assigner? = null,
    val group: String? = null
) : Parcelable
