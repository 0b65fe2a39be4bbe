/*
 * Carries one notification's fields, including a nested NotificationSender, as a Parcelable so it
 * can be passed between Android components. writeToParcel writes the fields in constructor order,
 * and CREATOR.createFromParcel reads them back in that same order, passing them positionally to
 * the constructor, so the two methods must change together. The sender is nested by calling
 * NotificationSender's own writeToParcel and CREATOR at the same position in the stream.
 */
package com.garnolio.fenrilin.domain.social.notifications

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.notifications.NotificationSender

data class NotificationsHomeDetailsModel(
    var randomID: Int? = null,
    var notification: String? = null,
    var n_type: String? = null,
    var seen: Boolean? = null,
    var notificationItemId: String? = null,
    var action: String? = null,
    var sender: NotificationSender? = null,
    var commId: String? = null,
    var comm_name: String? = null,
    val messages: Boolean? = null,
    val ts: String? = null
) : Parcelable {

    // Nullable values are preceded by a flag: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local lets the compiler smart-cast it to Int after
        // the null check.
        val randomID = randomID
        if (randomID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(randomID)
        }
        parcel.writeString(notification)
        parcel.writeString(n_type)
        val seen = seen
        if (seen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false; reading treats any
            // non-zero int as true.
            parcel.writeInt(if (seen) 1 else 0)
        }
        parcel.writeString(notificationItemId)
        parcel.writeString(action)
        val sender = sender
        if (sender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The sender's own fields follow inline here, so reading must call
            // NotificationSender.CREATOR at exactly this point.
            sender.writeToParcel(parcel, flags)
        }
        parcel.writeString(commId)
        parcel.writeString(comm_name)
        val messages = messages
        if (messages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (messages) 1 else 0)
        }
        parcel.writeString(ts)
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationsHomeDetailsModel> {
        override fun createFromParcel(parcel: Parcel): NotificationsHomeDetailsModel {
            // Arguments are evaluated left to right, so each read consumes the next value in write
            // order; for randomID = 7 the flag 1 is read, then 7.
            return NotificationsHomeDetailsModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else NotificationSender.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationsHomeDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
