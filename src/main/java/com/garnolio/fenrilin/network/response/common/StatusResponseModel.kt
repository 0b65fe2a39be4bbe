/*
 * Holds a general API response that Gson fills from JSON by the keys in the SerializedName
 * annotations, and that can be passed between Android components as a Parcelable. Writing and
 * reading are positional. writeToParcel writes the fields in constructor order. createFromParcel
 * reads them back in that same order and passes them straight into the constructor. Nested objects
 * and lists are preceded by a presence int, and lists also carry a size. Any field that is added
 * or moved must change in the constructor, the write sequence and the read sequence at the same
 * position, or every later value is read from the wrong bytes.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.management.UnitUserResponseModel
import com.garnolio.fenrilin.network.response.services.ServicesItemResponseModel

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys missing
 * from the JSON then keep these defaults: null for objects, 0 for the counts and false for
 * duplicateRequestFlag.
 */
data class StatusResponseModel (
        @SerializedName("message")
        var message: String?=null,

        @SerializedName("email")
        var email:String?=null,

        @SerializedName("password")
        var verify_pass:String?=null,

        @SerializedName("access_token")
        var accessToken :String?=null,

        @SerializedName("refresh_token")
        var refreshToken : String?=null,

        @SerializedName("error_description")
        var description: String?=null,

        @SerializedName("images")
        var images: ImagesObjectResponseModel?=null,

        @SerializedName("member")
        var member: MemberItemResponseModel?=null,

        @SerializedName("type")
        var memberType: String?=null,

        @SerializedName("unit_name")
        var unitName: String?=null,

        @SerializedName("unit_id")
        var unitId: String?=null,

        @SerializedName("current_status")
        var currentStatus: String?=null,

        @SerializedName("going_count")
        var going_count: Int = 0,

        @SerializedName("maybe_count")
        var maybe_count: Int = 0,

        @SerializedName("count")
        var count: Int = 0,

        @SerializedName("thread_id")
        var msg_id: String?=null,

        @SerializedName("communities")
        var communityItems: ArrayList<CommunityItemResponseModel>?=null,

        @SerializedName("comments")
        var commentsItems: ArrayList<CommentsItemResponseModel>?=null,

        @SerializedName("url")
        var url: String?=null,

        @SerializedName("flag")
        var apiAction: String?=null,

        @SerializedName("result")
        var result: String?=null,

        @SerializedName("user")
        var user: UnitUserResponseModel?=null,

        @SerializedName("messageText")
        var messageText: String? = null,

        @SerializedName("auto_auth_Fail_msg")
        var autoAuthFail: String? = null,

        @SerializedName("advertising")
        var adsItems: ArrayList<AdsItemResponseModel>?=null,

        @SerializedName("data")
        var requestsAndPermission: ArrayList<ServicesItemResponseModel>?=null,

        @SerializedName("time")
        var time: String?=null,

        @SerializedName("duplicate_request_flag")
        var duplicateRequestFlag: Boolean?=false

): BaseResponse(),Parcelable{

    // Nullable values are preceded by an int marker: 0 for null, 1 for present.
    companion object CREATOR : Parcelable.Creator<StatusResponseModel> {
        /**
         * Arguments are positional, so each read here must line up with the matching write in
         * writeToParcel. For example, the images marker is read only after exactly six strings,
         * which matches the six writeString calls that come before it on the write side.
         */
        override fun createFromParcel(parcel: Parcel): StatusResponseModel {
            return StatusResponseModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ImagesObjectResponseModel.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MemberItemResponseModel.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // The size is read only when the marker was non-zero, so null and empty
                        // lists stay distinct. A null list is stored as a single 0. An empty list
                        // is stored as 1 then 0, and it comes back as an empty ArrayList rather
                        // than null.
                        val size = parcel.readInt()
                        // Passing the size as the initial capacity only presizes the list. The
                        // loop below still adds exactly size items, each decoded from the parcel
                        // in turn.
                        val list = ArrayList<CommunityItemResponseModel>(size)
                        for (i in 0 until size) list.add(CommunityItemResponseModel.createFromParcel(parcel))
                        list
                    },
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<CommentsItemResponseModel>(size)
                        for (i in 0 until size) list.add(CommentsItemResponseModel.CREATOR.createFromParcel(parcel))
                        list
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<UnitUserResponseModel>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<AdsItemResponseModel>(size)
                        for (i in 0 until size) list.add(AdsItemResponseModel.createFromParcel(parcel))
                        list
                    },
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<ServicesItemResponseModel>(size)
                        for (i in 0 until size) list.add(parcelableCreator<ServicesItemResponseModel>().createFromParcel(parcel))
                        list
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        /**
         * The array starts filled with nulls, as the Parcelable.Creator contract expects, and the
         * framework fills it afterwards.
         */
        override fun newArray(size: Int): Array<StatusResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    // Returns 0 because none of the written fields are file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here defines the parcel layout that createFromParcel depends on.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(email)
        parcel.writeString(verify_pass)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(description)
        // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null. The
        // property itself could be reassigned between the null check and the call.
        val images = images
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images.writeToParcel(parcel, flags)
        }
        val member = member
        if (member == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            member.writeToParcel(parcel, flags)
        }
        parcel.writeString(memberType)
        parcel.writeString(unitName)
        parcel.writeString(unitId)
        parcel.writeString(currentStatus)
        // The three counts are non-nullable Ints, so they are written without a marker. The reader
        // also takes them as plain readInt calls.
        parcel.writeInt(going_count)
        parcel.writeInt(maybe_count)
        parcel.writeInt(count)
        parcel.writeString(msg_id)
        val communityItems = communityItems
        if (communityItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many nested records to
            // decode. For example, two communities are written as 1, 2, then the two items in list
            // order.
            parcel.writeInt(communityItems.size)
            for (item in communityItems) item.writeToParcel(parcel, flags)
        }
        val commentsItems = commentsItems
        if (commentsItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentsItems.size)
            // Each comment item writes itself into the same parcel, continuing from the current
            // position. The reader decodes them back-to-back in the same order.
            for (item in commentsItems) item.writeToParcel(parcel, flags)
        }
        parcel.writeString(url)
        parcel.writeString(apiAction)
        parcel.writeString(result)
        val user = user
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The user marker and payload are written here. On the read side, parcelableCreator
            // decodes that payload.
            user.writeToParcel(parcel, flags)
        }
        parcel.writeString(messageText)
        parcel.writeString(autoAuthFail)
        val adsItems = adsItems
        if (adsItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(adsItems.size)
            for (item in adsItems) item.writeToParcel(parcel, flags)
        }
        val requestsAndPermission = requestsAndPermission
        if (requestsAndPermission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requestsAndPermission.size)
            // This list is written in the same marker-size-items layout as the other three lists.
            for (item in requestsAndPermission) item.writeToParcel(parcel, flags)
        }
        parcel.writeString(time)
        // Traced values: null writes only 0; true writes 1 then 1; false writes 1 then 0. This is
        // the last write, so the read side must also end with this pair.
        val duplicateRequestFlag = duplicateRequestFlag
        if (duplicateRequestFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (duplicateRequestFlag) 1 else 0)
        }
    }

}
