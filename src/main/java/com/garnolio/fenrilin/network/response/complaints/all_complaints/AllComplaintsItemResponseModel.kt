/*
 * Holds one complaint record decoded from JSON with Gson and passed between Android components as
 * a Parcelable. Each property maps one JSON key through its SerializedName annotation, including
 * the underscore-prefixed keys "__v", "_ts" and "_id". Nested objects and arrays decode into the
 * other response models, such as history, comments, images and the assigned and last-updated
 * records. Every property is nullable and defaults to null, so a key missing from the payload
 * leaves that property null rather than failing the parse.
 */
package com.garnolio.fenrilin.network.response.complaints.all_complaints

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel
import com.garnolio.fenrilin.network.response.common.CommentsItemResponseModel
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel
import com.garnolio.fenrilin.network.response.services.open_close.AdminCommentItemResponseModel
import com.garnolio.fenrilin.network.response.services.open_close.AssignedToResponseModel
import com.garnolio.fenrilin.network.response.services.open_close.HistoryItemResponseModel
import com.garnolio.fenrilin.network.response.services.open_close.LastUpdatedResponseModel
import kotlinx.parcelize.Parcelize

/**
 * The field: target puts SerializedName on the backing field, which is where Gson looks when it
 * reads and writes by reflection. Because every constructor parameter has a default, Kotlin also
 * emits a no-argument constructor. Parcelize builds the parcel code only from these
 * primary-constructor properties, so any state declared in BaseResponse is not written to the
 * parcel. Every nested model type here must itself be parcelable for the generated code to
 * compile.
 */
@Parcelize
data class AllComplaintsItemResponseModel(

    @field:SerializedName("category_ar")
    val categoryAr: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("admin_comment")
    val adminComment: ArrayList<AdminCommentItemResponseModel>? = null,

    @field:SerializedName("comm_id")
    val commId: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("comm_name")
    val commName: String? = null,

    @field:SerializedName("category_id")
    val categoryId: String? = null,

    @field:SerializedName("__v")
    val V: Int? = null,

    @field:SerializedName("post_status")
    val postStatus: String? = null,

    @field:SerializedName("_ts")
    val ts: String? = null,

    @field:SerializedName("assigned_to")
    val assignedToResponseModel: AssignedToResponseModel? = null,

    @field:SerializedName("last_updated")
    val lastUpdatedResponseModel: LastUpdatedResponseModel? = null,

    @field:SerializedName("images")
    val images: ArrayList<ImagesObjectResponseModel>? = null,

    @field:SerializedName("comments")
    val comments: ArrayList<CommentsItemResponseModel>? = null,

    @field:SerializedName("author")
    val author: AuthorResponseModel? = null,

    @field:SerializedName("history")
    val historyResponseModel: ArrayList<HistoryItemResponseModel>? = null,

    @field:SerializedName("priority")
    val priority: String? = null,

    @field:SerializedName("status_last_updated")
    val statusLastUpdated: String? = null,

    @field:SerializedName("unit")
    val unit: PropertyItemResponseModel? = null,

    @field:SerializedName("comments_count")
    val commentsCount: Int? = null,

    @field:SerializedName("p_type")
    val pType: String? = null,

    @field:SerializedName("_id")
    val id: String? = null,

    @field:SerializedName("category")
    val category: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("latitude")
    val latitude: String? = null,

    @field:SerializedName("email")
    val email: String? = null,

    @field:SerializedName("longitude")
    val longitude: String? = null,

    @field:SerializedName("location_flag")
    val locationFlag: String? = null,

    @field:SerializedName("location")
    val location: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("rate")
    val rate: Int? = null

) : BaseResponse(), Parcelable
