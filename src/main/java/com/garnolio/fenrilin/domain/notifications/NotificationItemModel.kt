/*
 * Wraps one optional NotificationItemDetails for an Android Parcel, writing a presence int before
 * the details and reading that int back to choose between null and a decoded instance.
 */
package com.garnolio.fenrilin.domain.notifications

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class NotificationItemModel(
    var notification: NotificationItemDetails? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NotificationItemModel> {
        override fun createFromParcel(parcel: Parcel): NotificationItemModel {
            // Any nonzero marker, not just 1, counts as present, and the details are then rebuilt
            // by the creator that kotlinx.parcelize returns for NotificationItemDetails.
            return NotificationItemModel(
                if (parcel.readInt() == 0) null else parcelableCreator<NotificationItemDetails>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NotificationItemModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the details follow
        val notification = this.notification
        if (notification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            notification.writeToParcel(parcel, flags)
        }
    }
}
