/*
 * Maps member_id, flag and _id onto three nullable strings and makes the result Parcelable; the
 * JSON key _id becomes the property id.
 */
package com.garnolio.fenrilin.network.response.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BlockedUsersItemResponseModel(
    @SerializedName("member_id")
    val memberId: String? = null,

    @SerializedName("flag")
    val flag: String? = null,

    @SerializedName("_id")
    val id: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BlockedUsersItemResponseModel> {
        /**
         * Reads memberId, flag and id in the same order writeToParcel writes them. All three are
         * strings, so swapping the order on either side would shift values into the wrong fields
         * without any error.
         */
        override fun createFromParcel(parcel: Parcel): BlockedUsersItemResponseModel {
            return BlockedUsersItemResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BlockedUsersItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(flag)
        parcel.writeString(id)
    }
}
