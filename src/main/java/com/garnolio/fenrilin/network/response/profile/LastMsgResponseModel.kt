/*
 * Holds user_id, text and ts from JSON as nullable strings and is Parcelable, so
 * MessagesItemResponseModel can nest it inside its own parcel.
 */
package com.garnolio.fenrilin.network.response.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LastMsgResponseModel(
    @SerializedName("user_id")
    val userId: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("ts")
    val ts: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LastMsgResponseModel> {
        /**
         * MessagesItemResponseModel calls this right after its own presence flag, so this method
         * must read exactly the three strings that writeToParcel wrote, no more and no fewer.
         */
        override fun createFromParcel(parcel: Parcel): LastMsgResponseModel {
            return LastMsgResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LastMsgResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(text)
        parcel.writeString(ts)
    }
}
