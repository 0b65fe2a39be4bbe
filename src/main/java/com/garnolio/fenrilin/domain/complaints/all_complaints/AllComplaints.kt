/*
 * Parcelable result holding a nullable capacity flag and a nullable list whose complaint items may
 * themselves be null.
 */
package com.garnolio.fenrilin.domain.complaints.all_complaints

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AllComplaints(
    val maxCapacity: Boolean? = null,
    val posts: ArrayList<ComplaintsItem?>? = null
) : Parcelable
