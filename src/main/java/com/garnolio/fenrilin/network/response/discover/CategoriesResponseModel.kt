/*
 * Models one discover category as Gson parses it from JSON, with each property tied to its JSON
 * key through @SerializedName. Being Parcelable, it can be handed between Android components.
 * Every property is nullable, and images starts as an empty ImagesObjectResponseModel instead of
 * null.
 */
package com.garnolio.fenrilin.network.response.discover

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoriesResponseModel(

	@field:SerializedName("category_id")
	var id: String? = null,

	@field:SerializedName("category")
	var category: String? = null,

	@field:SerializedName("category_sort")
	var categorySort: Int? = null,

	@field:SerializedName("_id")
	var _id: String? = null,

	@field:SerializedName("sort_order")
	var sortOrder: Int? = null,

	@field:SerializedName("title")
	var title: String? = null,

	@field:SerializedName("title_ar")
	var titleAr: String? = null,

	@field:SerializedName("comm_id")
	var commId: String? = null,

	@field:SerializedName("__v")
	var _v: Int? = null,

	@field:SerializedName("images")
	var images: ImagesObjectResponseModel? = ImagesObjectResponseModel()

) : BaseResponse(), Parcelable
