/*
 * Holds one service post as Gson decodes it from JSON, with each property bound to its JSON key by
 * @SerializedName, and lets the post pass between Android components as a Parcelable. Every field
 * is nullable and defaults to null, so a key missing from the response leaves its property null,
 * and callers must check before use. Dates, prices, coordinates and times stay as unparsed
 * strings, so any conversion happens in the code that reads them. Nested lists and objects reuse
 * response models from the common package and from this one.
 */
package com.garnolio.fenrilin.network.response.services.open_close

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel
import com.garnolio.fenrilin.network.response.common.CommentsItemResponseModel
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel
import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin generates writeToParcel and CREATOR from the primary constructor properties
 * only, so any state held in BaseResponse is not written to a Parcel. Every nested type, list
 * elements included, must itself be parcelable for the generated code to compile. Because every
 * constructor parameter has a default, Kotlin also emits a no-argument constructor, and Gson can
 * use it, so unset keys stay null. The items list allows null elements, so a JSON null inside that
 * array stays a null entry.
 */
@Parcelize
data class OpenAndCloseServicePostsItemResponseModel(
    @SerializedName("category_name")
    val categoryName: String? = null,

    @SerializedName("category_name_ar")
    val categoryNameAr: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("admin_comment")
    val adminComment : ArrayList<AdminCommentItemResponseModel>?=null,

    @SerializedName("comm_id")
    val commId: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("title_ar")
    val titleAr: String? = null,

    @SerializedName("seen")
    val seen: Boolean? = null,

    @SerializedName("comm_name")
    val commName: String? = null,

    @SerializedName("request_time")
    val requestTime: String? = null,

    @SerializedName("category_id")
    val categoryId: String? = null,

    @SerializedName("time_range")
    val timeRange: String? = null,

    @SerializedName("rate")
    val rate: Int?=null,

    @SerializedName("__v")
    val V: Int?=null,

    @SerializedName("post_status")
    val postStatus: String? = null,

    @SerializedName("payment_method")
    val paymentMethod: Int?=null,

    @SerializedName("_ts")
    val ts: String? = null,

    @SerializedName("assigned_to")
    val assignedToResponseModel: AssignedToResponseModel? = null,

    @SerializedName("last_updated")
    val  lastUpdatedResponseModel: LastUpdatedResponseModel? = null,

    @SerializedName("images")
    val  images:ArrayList< ImagesObjectResponseModel>?=null,

    @SerializedName("comments")
    val comments: ArrayList<CommentsItemResponseModel>?=null,

    @SerializedName("author")
    val  author: AuthorResponseModel? = null,

    @SerializedName("history")
    val historyResponseModel: ArrayList<HistoryItemResponseModel>?=null,

    @SerializedName("priority")
    val priority: String? = null,

    @SerializedName("status_last_updated")
    val statusLastUpdated: String? = null,

    @SerializedName("unit")
    val unit: PropertyItemResponseModel?=null,

    @SerializedName("comments_count")
    val commentsCount: Int?=null,

    @SerializedName("p_type")
    val pType: String?=null,

    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("items")
    val itemResponseModels:  ArrayList<ItemResponseModel?>?=null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("latitude")
    val latitude: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("longitude")
    val longitude: String? = null,

    @SerializedName("vendor_images")
    val vendorImages: ImagesObjectResponseModel?=null,

    @SerializedName("alternative_user_name")
    val alternativeUserName: String? = null,

    @SerializedName("alternative_mobile_number")
    val alternativeMobileNumber: String? = null,

    @SerializedName("vendor_name")
    val vendorName: String? = null,

    @SerializedName("estimated_price")
    val estimatedPrice: String? = null,

    @SerializedName("final_price")
    val finalPrice : String?=null,

    @SerializedName("code")
    val code : String?=null,

    @SerializedName("type")
    val type : String?=null,

    @SerializedName("start_date")
    val start_date : String?=null,

    @SerializedName("end_date")
    val end_date : String?=null,

    @SerializedName("approved_start_date")
    val approved_start_date : String?=null,

    @SerializedName("approved_end_date")
    val approved_end_date : String?=null,

    @SerializedName("planned_date")
    val plannedDate: String? = null
) : BaseResponse(),Parcelable{

    // Returning 0 declares that the parcel written for this post holds no file descriptors. A
    // nonzero flag is needed only when special objects like these are written.
    override fun describeContents(): Int {
        return 0
    }

}
