/*
 * Carries a notification sender's uid and name from JSON, and parcels them as two strings that are
 * written and read in the same order.
 */
package com.garnolio.fenrilin.network.response.notifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class NotificationSenderModel(
    @SerializedName("uid")
    var userId: String? = null,
    @SerializedName("name")
    var name: String? = null
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * No presence flags are needed because writeString records null by itself. The outer
     * notification model reads these two strings inline, so their order must stay matched.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationSenderModel> {
        override fun createFromParcel(parcel: Parcel): NotificationSenderModel {
            return NotificationSenderModel(parcel)
        }

        override fun newArray(size: Int): Array<NotificationSenderModel?> {
            return arrayOfNulls(size)
        }
    }
}
