/*
 * Holds one comment entry, mapped from JSON by Gson and passable as an Android Parcel. The Parcel
 * constructor reads values in the order writeToParcel writes them. Only the optional image uses a
 * 1/0 presence flag. The non-null index is written as a plain int.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class CommentsItemResponseModel(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("user_id")
    var user_id: String? = null,
    @SerializedName("user_email")
    var user_email: String? = null,
    @SerializedName("comment")
    var comment: String? = null,
    @SerializedName("user_name")
    var userName: String? = null,
    @SerializedName("index")
    var index: Int = 0,
    @SerializedName("member_type")
    var memberType: String? = null,
    @SerializedName("images")
    var imagesObject: ImagesObjectResponseModel? = null,
    @SerializedName("status")
    val status: String? = null,
) : BaseResponse(), Parcelable {
    /**
     * The read order is five strings, the index, memberType, the image flag with the image if
     * present, then status.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user_id)
        parcel.writeString(user_email)
        parcel.writeString(comment)
        parcel.writeString(userName)
        parcel.writeInt(index)
        parcel.writeString(memberType)
        // Flag 1 means an image follows, and flag 0 means none does, so the constructor reads the
        // image only when it sees 1.
        imagesObject?.let {
             parcel.writeInt(1)
             it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // status comes after the image block, and reading it earlier would take bytes that belong
        // to the image.
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CommentsItemResponseModel> {
        override fun createFromParcel(parcel: Parcel): CommentsItemResponseModel {
            return CommentsItemResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<CommentsItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentsItemResponseModel> = Creator()
    }

}
