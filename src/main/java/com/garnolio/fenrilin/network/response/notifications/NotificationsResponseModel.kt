/*
 * Holds a notifications reply that Gson fills from JSON: a message, an id, an optional capacity
 * flag and a list of items. It is also Parcelable, so it can be passed between Android components.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order. Any field that is added or reordered must be changed in both places.
 */
package com.garnolio.fenrilin.network.response.notifications

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class NotificationsResponseModel(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("not_id")
    var notificationId: String? = null,
    @SerializedName("capacity")
    var max_capacity: Boolean? = null,
    @SerializedName("notifications")
    var notificationModelResponseModels: ArrayList<NotificationItemResponseModel?> = arrayListOf()
) : BaseResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(notificationId)
        // A leading 0/1 flag marks whether the nullable Boolean is present
        val maxCapacity = max_capacity
        // Trace of the flag: null writes 0; true writes 1 then 1; false writes 1 then 0.
        if (maxCapacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (maxCapacity) 1 else 0)
        }
        // Pairs with createTypedArrayList and NotificationItemResponseModel.CREATOR on the read
        // side.
        parcel.writeTypedList(notificationModelResponseModels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationsResponseModel> {
        override fun createFromParcel(parcel: Parcel): NotificationsResponseModel {
            // Arguments follow the write order. The Boolean reads a second int only when the first
            // one is nonzero.
            return NotificationsResponseModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createTypedArrayList(NotificationItemResponseModel.CREATOR) as ArrayList<NotificationItemResponseModel?>
            )
        }

        override fun newArray(size: Int): Array<NotificationsResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
