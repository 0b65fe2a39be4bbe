/*
 * Wraps a notifications listing response: a message, an id, a capacity flag and a list of
 * NotificationHomeItemDetailsModel entries that may contain nulls. The list is parceled as a count
 * followed by one presence marker per element. Non-null elements are delegated to each item's own
 * writeToParcel and CREATOR. Reading mirrors writing step for step, so any change to the field
 * order must be made in both places.
 */
package com.garnolio.fenrilin.network.response.social.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class NotificationsHomeResponseModel(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("not_id")
    var notificationId: String? = null,
    @SerializedName("max_capacity")
    var maxCapacity: Boolean? = null,
    @SerializedName("notifications")
    var notificationHomeModelDetailsResponse: ArrayList<NotificationHomeItemDetailsModel?> = ArrayList()
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(notificationId)
        // Nullable values are preceded by a presence marker (0 = null, 1 = present)
        val maxCapacity = maxCapacity
        if (maxCapacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (maxCapacity) 1 else 0)
        }
        // The size comes first so the reader knows how many elements follow. For example, the list
        // [item, null] writes 2, then 1 with the item's fields, then 0.
        parcel.writeInt(notificationHomeModelDetailsResponse.size)
        for (model in notificationHomeModelDetailsResponse) {
            if (model == null) {
                parcel.writeInt(0)
                continue
            }
            parcel.writeInt(1)
            model.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NotificationsHomeResponseModel> {
        override fun createFromParcel(parcel: Parcel): NotificationsHomeResponseModel {
            val message = parcel.readString()
            val notificationId = parcel.readString()
            // The second readInt runs only when the marker is nonzero, which keeps this read
            // aligned with the single int written for null.
            val maxCapacity = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val size = parcel.readInt()
            // The list starts with capacity for the expected count, and null entries keep their
            // original positions.
            val list = ArrayList<NotificationHomeItemDetailsModel?>(size)
            repeat(size) {
                list.add(
                    if (parcel.readInt() == 0) null
                    else NotificationHomeItemDetailsModel.CREATOR.createFromParcel(parcel)
                )
            }
            return NotificationsHomeResponseModel(message, notificationId, maxCapacity, list)
        }

        override fun newArray(size: Int): Array<NotificationsHomeResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationsHomeResponseModel> = Creator()
    }
}
