/*
 * Holds an optional sender id and name and writes them into an Android Parcel as two strings,
 * userId first and then name. CREATOR reads them back by position, so the write order must match
 * the read order.
 */
package com.garnolio.fenrilin.domain.notifications

import android.os.Parcel
import android.os.Parcelable

data class NotificationSender(
    var userId: String? = null,
    var name: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NotificationSender> {
        override fun createFromParcel(parcel: Parcel): NotificationSender {
            return NotificationSender(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationSender?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(name)
    }
}
