/*
 * Parcelable wrapper pairing an optional list of complaint categories with an optional message
 * string.
 */
package com.garnolio.fenrilin.domain.complaints.categories

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ComplaintsCategories(
    val complaints: ArrayList<ComplaintsCategoriesItems>? = null,
    val message: String? = null
) : Parcelable
