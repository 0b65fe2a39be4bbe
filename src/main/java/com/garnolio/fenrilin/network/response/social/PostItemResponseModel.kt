/*
 * Holds one post record parsed by Gson, with each JSON key named in its @SerializedName, and lets
 * it pass between Android components as a Parcelable. writeToParcel writes the constructor
 * properties in declaration order, and the private Parcel constructor reads them back in that same
 * order. Nullable lists and objects are framed by an int presence marker, written by
 * writeNullableList and writeNullableObject and read by readNullableList or by inline checks.
 * Adding, removing or reordering a property means changing both sides in step, or every later
 * value is read from the wrong bytes. CREATOR is the static entry Android uses to rebuild
 * instances.
 */
package com.garnolio.fenrilin.network.response.social

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel
import com.garnolio.fenrilin.network.response.common.CommentsItemResponseModel
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import com.garnolio.fenrilin.network.response.common.PropertyItemResponseModel
import com.garnolio.fenrilin.network.response.services.ServiceOrderItemResponseModel

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. When a key is
 * absent, the non-null primitives keep 0, 0.0 or false.
 */
data class PostItemResponseModel(
    @SerializedName(value = "_id")
    var postId: String? = null,
    @SerializedName(value = "type")
    var postType: String? = null,
    @SerializedName(value = "ref_id")
    var referenceId: String? = null,
    @SerializedName(value = "public_id")
    var publicId: String? = null,
    @SerializedName(value = "reporters")
    var reportersList: ArrayList<ReportersItemResponseModel>? = null,
    @SerializedName(value = "images")
    var images: ArrayList<ImagesObjectResponseModel>? = null,
    @SerializedName(value = "comments_count")
    var commentsCount: Int = 0,
    @SerializedName(value = "likes")
    var likes: ArrayList<LikesItemResponseModel>? = null,
    @SerializedName(value = "comments")
    var comments: ArrayList<CommentsItemResponseModel>? = null,
    @SerializedName(value = "author")
    var author: AuthorResponseModel? = null,
    @SerializedName(value = "title")
    var postTitle: String? = null,
    @SerializedName(value = "title_ar")
    var postTitleAr: String? = null,
    @SerializedName(value = "description")
    var description: String? = null,
    @SerializedName(value = "liked")
    var likeFlag: Boolean = false,
    @SerializedName(value = "start_date")
    var startDate: String? = null,
    @SerializedName(value = "location")
    var location: String? = null,
    @SerializedName(value = "cost")
    var eventCost: String? = null,
    @SerializedName(value = "reported")
    var reported: Boolean = false,
    @SerializedName(value = "user_status")
    var eventStatus: String? = null,
    @SerializedName(value = "end_date")
    var endDate: String? = null,
    @SerializedName(value = "maybe")
    var maybe: ArrayList<MaybeItemResponseModel>? = null,
    @SerializedName(value = "going")
    var going: ArrayList<GoingItemResponseModel>? = null,
    @SerializedName(value = "category")
    var category: String? = null,
    @SerializedName(value = "status")
    var status: String? = null,
    @SerializedName(value = "pinned")
    var pinned: Int? = null,
    @SerializedName(value = "request_time")
    var requestTime: String? = null,
    @SerializedName(value = "status_last_updated")
    var statusLastUpdated: String? = null,
    @SerializedName(value = "planned_date")
    var plannedDate: String? = null,
    @SerializedName(value = "mobile")
    var requestMobile: ArrayList<String>? = null,
    @SerializedName(value = "final_price")
    var requestTotalPrice: String? = null,
    @SerializedName(value = "rate")
    var rate: Int = 0,
    @SerializedName(value = "unit")
    var unit: PropertyItemResponseModel? = null,
    @SerializedName(value = "longitude")
    var longitude: Double = 0.0,
    @SerializedName(value = "latitude")
    var latitude: Double = 0.0,
    @SerializedName(value = "p_type")
    var postDetailType: String? = null,
    @SerializedName(value = "time_range")
    var timeRange: String? = null,
    @SerializedName(value = "items")
    var serviceOrderItemModels: ArrayList<ServiceOrderItemResponseModel>? = null,
    @SerializedName(value = "category_name")
    var category_name: String? = null,
    @SerializedName(value = "category_name_ar")
    var category_name_ar: String? = null,
    @SerializedName(value = "vendor_images")
    var vendor_images: ImagesObjectResponseModel? = null,
    @SerializedName(value = "_ts")
    var requestDate: String? = null,
    @SerializedName(value = "approved_start_date")
    var approved_start_date: String? = null,
    @SerializedName(value = "approved_end_date")
    var approved_end_date: String? = null,
    @SerializedName(value = "project_id")
    var project_id: String? = null,
    @SerializedName(value = "estimated_price")
    var estimatedPrice: String? = null
) : BaseResponse(), Parcelable {
    // Reads values in exactly the order writeToParcel wrote them. A nullable single object is read
    // only when the preceding marker int is non-zero. pinned uses the same marker, so null and 0
    // stay distinct: null arrives as 0, and 0 arrives as 1 then 0. Booleans come back true for any
    // non-zero int.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readNullableList(parcel, ReportersItemResponseModel.CREATOR),
        readNullableList(parcel, ImagesObjectResponseModel.CREATOR),
        parcel.readInt(),
        readNullableList(parcel, LikesItemResponseModel.CREATOR),
        readNullableList(parcel, CommentsItemResponseModel.CREATOR),
        if (parcel.readInt() == 0) null else AuthorResponseModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        readNullableList(parcel, MaybeItemResponseModel.CREATOR),
        readNullableList(parcel, GoingItemResponseModel.CREATOR),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<PropertyItemResponseModel>().createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        readNullableList(parcel, parcelableCreator<ServiceOrderItemResponseModel>()),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    // flags is passed through unchanged to every nested item and object written below.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        parcel.writeString(postType)
        parcel.writeString(referenceId)
        parcel.writeString(publicId)
        writeNullableList(parcel, reportersList, flags)
        writeNullableList(parcel, images, flags)
        parcel.writeInt(commentsCount)
        writeNullableList(parcel, likes, flags)
        writeNullableList(parcel, comments, flags)
        writeNullableObject(parcel, author, flags)
        parcel.writeString(postTitle)
        parcel.writeString(postTitleAr)
        parcel.writeString(description)
        // The Boolean is stored as 1 or 0 because the constructor reads an int and tests it
        // against zero.
        parcel.writeInt(if (likeFlag) 1 else 0)
        parcel.writeString(startDate)
        parcel.writeString(location)
        parcel.writeString(eventCost)
        parcel.writeInt(if (reported) 1 else 0)
        parcel.writeString(eventStatus)
        parcel.writeString(endDate)
        writeNullableList(parcel, maybe, flags)
        writeNullableList(parcel, going, flags)
        parcel.writeString(category)
        parcel.writeString(status)
        // The mutable property is copied to a local so the null check smart-casts it for writeInt.
        val pinned = pinned
        if (pinned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pinned)
        }
        parcel.writeString(requestTime)
        parcel.writeString(statusLastUpdated)
        parcel.writeString(plannedDate)
        // No presence marker is written here, because writeStringList encodes null on its own. It
        // must stay paired with createStringArrayList on the read side.
        parcel.writeStringList(requestMobile)
        parcel.writeString(requestTotalPrice)
        parcel.writeInt(rate)
        writeNullableObject(parcel, unit, flags)
        // The coordinates are non-null Doubles, so they are written raw with no marker and read
        // back with readDouble.
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(postDetailType)
        parcel.writeString(timeRange)
        writeNullableList(parcel, serviceOrderItemModels, flags)
        parcel.writeString(category_name)
        parcel.writeString(category_name_ar)
        writeNullableObject(parcel, vendor_images, flags)
        parcel.writeString(requestDate)
        parcel.writeString(approved_start_date)
        parcel.writeString(approved_end_date)
        parcel.writeString(project_id)
        parcel.writeString(estimatedPrice)
    }

    // A 0/1 presence marker, then the size and each item
    private fun writeNullableList(parcel: Parcel, list: ArrayList<out Parcelable>?, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    // A 0/1 presence marker, then the object itself
    private fun writeNullableObject(parcel: Parcel, value: Parcelable?, flags: Int) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Delegates to the private constructor, which is the only way to build an instance from a
    // parcel.
    class Creator : Parcelable.Creator<PostItemResponseModel> {
        override fun createFromParcel(parcel: Parcel): PostItemResponseModel {
            return PostItemResponseModel(parcel)
        }

        /**
         * Returns an array filled with nulls, as Parcelable.Creator requires for typed arrays.
         */
        override fun newArray(size: Int): Array<PostItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostItemResponseModel> = Creator()

        /**
         * Mirrors writeNullableList. A 0 marker yields null without reading a size, so a null list
         * and an empty list come back different. For example, the ints 1 and 3 followed by three
         * encoded items yield a list of three, each built by the given creator.
         */
        private fun <T> readNullableList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // The ArrayList is pre-sized to the written count, since that many items will be
            // added.
            val list = ArrayList<T>(size)
            var i = 0
            // Each createFromParcel call consumes one item's bytes. The loop must run exactly size
            // times to leave the parcel positioned at the next property.
            while (i != size) {
                list.add(creator.createFromParcel(parcel))
                i++
            }
            return list
        }
    }
}
