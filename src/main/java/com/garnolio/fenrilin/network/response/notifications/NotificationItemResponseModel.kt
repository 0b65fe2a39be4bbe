/*
 * Wraps a single NotificationItemDetailsModel under the JSON key notification, and makes that
 * wrapper Parcelable by delegating to the inner model.
 */
package com.garnolio.fenrilin.network.response.notifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class NotificationItemResponseModel(
    @SerializedName("notification")
    var notification: NotificationItemDetailsModel? = null
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { NotificationItemDetailsModel(parcel) }
    )

    /**
     * Writes 1 followed by the nested model's fields, or just 0 when notification is null; the
     * constructor reads the flag and only then parses the nested fields from the same parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (notification == null) parcel.writeInt(0) else parcel.writeInt(1).also { notification!!.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationItemResponseModel> {
        override fun createFromParcel(parcel: Parcel): NotificationItemResponseModel {
            return NotificationItemResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<NotificationItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
