/*
 * Parcelable record describing one complaint category, with every property nullable and defaulting
 * to null.
 */
package com.garnolio.fenrilin.domain.complaints.categories

import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.Author
import com.garnolio.fenrilin.domain.common.ImagesObject

import kotlinx.parcelize.Parcelize

@Parcelize
data class ComplaintsCategoriesItems(
    val randomID: Int? = null,
    val images: ImagesObject? = null,
    val author: Author? = null,
    val description: String? = null,
    val commId: String? = null,
    val title: String? = null,
    val titleAr: String? = null,
    val V: Int? = null,
    val id: String? = null,
    val sortOrder: Int? = null,
    val categoryId: String? = null,
    val type: String? = null,
    val externalId: String? = null,
    val unitDeliveryFlag: String? = null
) : Parcelable
