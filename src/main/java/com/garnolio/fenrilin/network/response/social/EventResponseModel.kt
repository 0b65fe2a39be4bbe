/*
 * Holds one event record that Gson fills from JSON by the keys in the SerializedName annotations,
 * and that can be copied through an Android Parcel. writeToParcel writes every field in
 * constructor order. createFromParcel reads the same values back in that order and passes them to
 * the constructor by position, so the two methods must stay in lockstep. Nested author, comment,
 * going, reporter and image objects write and read their own bytes through their own writeToParcel
 * and CREATOR.
 */
package com.garnolio.fenrilin.network.response.social

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel
import com.garnolio.fenrilin.network.response.common.CommentsItemResponseModel
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

/**
 * Every parameter has a default, so the class can be built with no arguments, and the list fields
 * start empty rather than null; the parcel code still guards against null because each field is a
 * nullable var.
 */
data class EventResponseModel(
    @field:SerializedName("location_flag") var locationFlag: Boolean? = null,
    @field:SerializedName("post_status") var postStatus: Int? = null,
    @field:SerializedName("_id") var eventId: String? = null,
    @SerializedName("title") var postTitle: String? = null,
    @SerializedName("title_ar") var postTitleAr: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("terms") var terms: String? = null,
    @SerializedName("start_date") var startDate: String? = null,
    @SerializedName("end_date") var endDate: String? = null,
    @SerializedName("start_time") var startTime: String? = null,
    @SerializedName("end_time") var endTime: String? = null,
    @SerializedName("location") var location: String? = null,
    @SerializedName("longitude") var longitude: String? = null,
    @SerializedName("latitude") var latitude: String? = null,
    @SerializedName("website") var website: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("contact_number") var contactNumber: String? = null,
    @SerializedName("_ts") var eventDate: String? = null,
    @SerializedName("comm_id") var communityId: String? = null,
    @SerializedName("author") var author: AuthorResponseModel? = null,
    @SerializedName("comments") var comments: ArrayList<CommentsItemResponseModel>? = arrayListOf(),
    @SerializedName("going") var going: ArrayList<GoingItemResponseModel>? = arrayListOf(),
    @SerializedName("reporters") var reportersList: ArrayList<ReportersItemResponseModel>? = arrayListOf(),
    @SerializedName("logo") var logo: ImagesObjectResponseModel? = null,
    @SerializedName("images") var images: ArrayList<ImagesObjectResponseModel>? = arrayListOf(),
) : BaseResponse(), Parcelable {

    // Returns 0 because no special content, such as a file descriptor, is flagged for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written behind a 0/1 presence flag
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Copying the var property into a local val lets Kotlin smart-cast it to non-null inside
        // the else branch.
        val locationFlag = locationFlag
        if (locationFlag == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an int; the reader treats any nonzero value as true.
            out.writeInt(if (locationFlag) 1 else 0)
        }
        val postStatus = postStatus
        if (postStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(postStatus)
        }
        // writeString accepts null on its own, so the 17 strings need no presence flag, and each
        // must match one readString call, in the same position, in createFromParcel.
        out.writeString(eventId)
        out.writeString(postTitle)
        out.writeString(postTitleAr)
        out.writeString(description)
        out.writeString(terms)
        out.writeString(startDate)
        out.writeString(endDate)
        out.writeString(startTime)
        out.writeString(endTime)
        out.writeString(location)
        out.writeString(longitude)
        out.writeString(latitude)
        out.writeString(website)
        out.writeString(email)
        out.writeString(contactNumber)
        out.writeString(eventDate)
        out.writeString(communityId)
        val author = author
        if (author == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The author's bytes follow the flag with no length prefix, so reading depends on
            // AuthorResponseModel.CREATOR consuming exactly what this call wrote.
            author.writeToParcel(out, flags)
        }
        val comments = comments
        if (comments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A list is written as flag, count, then each item; two comments give 1, 2, item,
            // item, an empty list gives 1, 0, and null gives only 0, so null and empty stay
            // distinct after a round trip.
            out.writeInt(comments.size)
            for (item in comments) {
                item.writeToParcel(out, flags)
            }
        }
        val going = going
        if (going == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(going.size)
            for (item in going) {
                item.writeToParcel(out, flags)
            }
        }
        val reportersList = reportersList
        if (reportersList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reportersList.size)
            for (item in reportersList) {
                item.writeToParcel(out, flags)
            }
        }
        val logo = logo
        if (logo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            logo.writeToParcel(out, flags)
        }
        val images = images
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(images.size)
            for (item in images) {
                item.writeToParcel(out, flags)
            }
        }
    }

    // Android locates the creator through a static field named CREATOR, which this named companion
    // object provides.
    companion object CREATOR : Parcelable.Creator<EventResponseModel> {
        override fun createFromParcel(parcel: Parcel): EventResponseModel {
            // Kotlin evaluates these arguments left to right, so the reads happen in write order;
            // a new constructor field must be added in the same position here and in
            // writeToParcel, or every later value is read misaligned.
            return EventResponseModel(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AuthorResponseModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The count follows the flag and sets the list's initial capacity before the
                    // items are read.
                    val size = parcel.readInt()
                    val list = ArrayList<CommentsItemResponseModel>(size)
                    repeat(size) { list.add(CommentsItemResponseModel.CREATOR.createFromParcel(parcel)) }
                    list
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<GoingItemResponseModel>(size)
                    repeat(size) { list.add(GoingItemResponseModel.CREATOR.createFromParcel(parcel)) }
                    list
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<ReportersItemResponseModel>(size)
                    repeat(size) { list.add(ReportersItemResponseModel.CREATOR.createFromParcel(parcel)) }
                    list
                },
                if (parcel.readInt() == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<ImagesObjectResponseModel>(size)
                    repeat(size) { list.add(ImagesObjectResponseModel.CREATOR.createFromParcel(parcel)) }
                    list
                },
            )
        }

        /**
         * Android uses this to build typed arrays of this class, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<EventResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
