/*
 * Parcelable category entry whose fields are all nullable; the four flags default to false rather
 * than null, and images defaults to a new ImagesObject.
 */
package com.garnolio.fenrilin.domain.discover

import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryItem(
	var id : String? = null,
	var category : String? = null,
	var images : ImagesObject? = ImagesObject(),
	var dealFlag : Boolean? = false,
	var newFlag : Boolean? = false,
	var featuredFlag : Boolean? = false,
	var inside : Boolean? = false
) : Parcelable
