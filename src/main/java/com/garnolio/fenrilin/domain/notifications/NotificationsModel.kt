/*
 * Bundles a message, a notification id, an optional capacity flag and an optional list of
 * notification items for passing through an Android Parcel. writeToParcel and CREATOR walk the
 * fields in the same fixed order and use int markers to encode nulls, so any field that is added
 * or reordered must be changed in both. Each list item is handed to NotificationItemModel, which
 * adds its own marker for its details.
 */
package com.garnolio.fenrilin.domain.notifications

import android.os.Parcel
import android.os.Parcelable

data class NotificationsModel(
    var message: String? = null,
    var notificationId: String? = null,
    var maxCapacity: Boolean? = null,
    var notificationModelResponseModels: ArrayList<NotificationItemModel?>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NotificationsModel> {
        override fun createFromParcel(parcel: Parcel): NotificationsModel {
            val message = parcel.readString()
            val notificationId = parcel.readString()
            // The flag takes two ints, a presence marker and then 1 for true or 0 for false. The
            // left read runs first, so (1, 0) gives false and a leading 0 gives null without a
            // second read.
            val maxCapacity = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val models = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val items = ArrayList<NotificationItemModel?>(size)
                for (i in 0 until size) {
                    items.add(if (parcel.readInt() == 0) null else NotificationItemModel.CREATOR.createFromParcel(parcel))
                }
                items
            } else {
                null
            }
            return NotificationsModel(
                message,
                notificationId,
                maxCapacity,
                models
            )
        }

        override fun newArray(size: Int): Array<NotificationsModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(notificationId)
        // Nullable values are preceded by a 0/1 presence marker
        val maxCapacity = this.maxCapacity
        if (maxCapacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (maxCapacity) 1 else 0)
        }
        val models = this.notificationModelResponseModels
        if (models == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(models.size)
            // For a list [null, item] the stream holds 1, 2, 0, 1, followed by the item's own
            // marker and details.
            for (model in models) {
                if (model == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                model.writeToParcel(parcel, flags)
            }
        }
    }
}
