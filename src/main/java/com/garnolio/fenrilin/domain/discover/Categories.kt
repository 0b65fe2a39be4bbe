/*
 * Parcelable category record; every field is nullable and defaults to null except images, which
 * starts as a new ImagesObject.
 */
package com.garnolio.fenrilin.domain.discover

import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary-constructor properties into the parcel.
 */
@Parcelize
data class Categories(
	var id : String? = null,
	var category : String? = null,
	var categorySort : Int? = null,
	var _id : String? = null,
	var sortOrder : Int? = null,
	var title : String? = null,
	var titleAr : String? = null,
	var titleView : String? = null,
	var commId : String? = null,
	var _v : Int? = null,
	var images : ImagesObject? = ImagesObject()
) : Parcelable
