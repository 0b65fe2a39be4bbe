/*
 * A post record that Gson fills from JSON and that Android passes between components as a
 * Parcelable. Each @SerializedName gives the JSON key, and several keys differ from their property
 * names. For example, "requestStatus" fills status while "status" fills eventStatus, and "cost",
 * "long" and "lat" fill eventCost, longitude and latitude. Every constructor parameter has a
 * default, so Kotlin also emits a no-argument constructor. Keys missing from the JSON then keep
 * these defaults: null, 0, 0.0 or false.
 */
package com.garnolio.fenrilin.domain.social

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.garnolio.fenrilin.domain.common.Author
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.MetaData
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.ServiceOrder

import kotlinx.parcelize.Parcelize

import metadata.LinkPreviewMetaData

@Keep
@Parcelize
data class PostItem(
    @SerializedName("postRandomID") var postRandomID : Int? = null,
    @SerializedName("postId") var postId: String? = null,
    @SerializedName("postType") var postType: String? = null,
    @SerializedName("ref_id") var referenceId: String? = null,
    @SerializedName("publicId") var publicId: String? = null,
    @SerializedName("reportersList") var reportersList: ArrayList<ReportersItem>? = null,
    @SerializedName("images") var images: ArrayList<ImagesObject>? = null,
    @SerializedName("commentsCount") var commentsCount: Int = 0,
    @SerializedName("likes") var likes: ArrayList<LikesItem>? = null,
    @SerializedName("likeCount") var likeCount: Int? = null,
    @SerializedName("comments") var comments: ArrayList<CommentsItem>? = null,
    @SerializedName("author") var author: Author? = null,
    @SerializedName("postTitle") var postTitle: String? = null,
    @SerializedName("postTitleAr") var postTitleAr: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("likeFlag") var likeFlag: Boolean = false,
    @SerializedName("startDate") var startDate: String? = null,
    @SerializedName("location") var location: String? = null,
    @SerializedName("cost") var eventCost: String? = null,
    @SerializedName("reported") var reported: Boolean = false,
    @SerializedName("status") var eventStatus: String? = null,
    @SerializedName("endDate") var endDate: String? = null,
    @SerializedName("maybe") var maybe: ArrayList<MaybeItem>? = null,
    @SerializedName("maybeCount") var maybeCount: Int? = null,
    @SerializedName("going") var going: ArrayList<GoingItem>? = null,
    @SerializedName("goingCount") var goingCount: Int = 0,
    @SerializedName("category") var category: String? = null,
    @SerializedName("requestStatus") var status: String? = null,
    @SerializedName("pinned") var pinned: Int? = null,
    @SerializedName("requestTime") var requestTime: String? = null,
    @SerializedName("requestTimeUpdated") var statusLastUpdated: String? = null,
    @SerializedName("plannedDate") var plannedDate: String? = null,
    @SerializedName("requestMobile") var requestMobile: ArrayList<String>? = null,
    @SerializedName("requestTotalPrice") var requestTotalPrice: String? = null,
    @SerializedName("rate") var rate: Int = 0,
    @SerializedName("unitID") var unit: PropertyItem? = null,
    @SerializedName("requesterEmail") var email: String? = null,
    @SerializedName("long") var longitude: Double = 0.0,
    @SerializedName("lat") var latitude: Double = 0.0,
    @SerializedName("posttype_detail") var postDetailType: String? = null,
    @SerializedName("time_range") var timeRange: String? = null,
    @SerializedName("serviceOrderItems") var serviceOrderItems: ArrayList<ServiceOrder>? = null,
    @SerializedName("category_name") var category_name: String? = null,
    @SerializedName("category_name_ar") var category_name_ar: String? = null,
    @SerializedName("vendor_images") var vendor_images: ImagesObject? = null,
    @SerializedName("vendorName") val vendorName : String? =  null,
    @SerializedName("request_date") var requestDate : String? = null,
    @SerializedName("approved_start_date") var approved_start_date : String? = null,
    @SerializedName("approved_end_date") var approved_end_date : String? = null,
    @SerializedName("project_id") var project_id : String? = null,
    @SerializedName("postTime") var postTime : String? = null,
    @SerializedName("time") var eventTime : String? = null,
    @SerializedName("url_preview") var urlPreview : String? = null,
    @SerializedName("final_price") var finalPrice :String? = null,
    @SerializedName("estimated_price") var estimatedPrice : String? = null,
    @SerializedName("metaData") var metaData : MetaData? = null
) : Parcelable {

    // Builds a new MetaData from a link preview and returns it; it neither reads nor sets this
    // post's metaData property, because the parameter shadows that name inside the body. A caller
    // that wants the preview kept on the post must assign the result itself. The getter for the
    // metaData property takes no argument, so its JVM signature differs from this method's and the
    // two do not clash.
    fun getMetaData(metaData: LinkPreviewMetaData) : MetaData {
        // The arguments are positional, so their order must match MetaData's constructor: url,
        // imageUrl, title, description, siteName, mediaType, favicon. Reordering either side would
        // silently swap values of the same type.
        return MetaData(
            metaData.url, metaData.imageUrl, metaData.title, metaData.description, metaData.siteName,
            metaData.mediaType, metaData.favicon
        )
    }

}
