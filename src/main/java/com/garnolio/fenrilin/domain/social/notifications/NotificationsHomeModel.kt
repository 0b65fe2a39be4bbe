/*
 * Bundles a message, an id, a capacity flag and a nullable list of NotificationsHomeDetailsModel
 * entries as a Parcelable. writeToParcel writes the scalars, then the list as a presence flag, a
 * size and, for each element, its own presence flag followed by that element's parcelled fields.
 * createFromParcel reads the values back in the same order into locals before building the model.
 */
package com.garnolio.fenrilin.domain.social.notifications

import android.os.Parcel
import android.os.Parcelable

data class NotificationsHomeModel(
    var message: String? = null,
    var notificationId: String? = null,
    var maxCapacity: Boolean? = null,
    var notificationModelDetailsResponseModels: ArrayList<NotificationsHomeDetailsModel?>? = null
):Parcelable {

    // Nullable values are preceded by a flag: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(notificationId)
        val maxCapacity = maxCapacity
        if (maxCapacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (maxCapacity) 1 else 0)
        }
        // The local copy allows a smart cast to a non-null list after the check.
        val notificationModelDetailsResponseModels = notificationModelDetailsResponseModels
        if (notificationModelDetailsResponseModels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For the list [a, null] this writes 1, 2, 1, a's fields, 0. An empty list writes 1, 0
            // and reads back as an empty list, which stays distinct from null.
            parcel.writeInt(notificationModelDetailsResponseModels.size)
            for (model in notificationModelDetailsResponseModels) {
                if (model == null) {
                    parcel.writeInt(0)
                    // A null element gets only the 0 flag and no fields.
                    continue
                }
                parcel.writeInt(1)
                model.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationsHomeModel> {
        override fun createFromParcel(parcel: Parcel): NotificationsHomeModel {
            val message = parcel.readString()
            val notificationId = parcel.readString()
            val maxCapacity = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var list: ArrayList<NotificationsHomeDetailsModel?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list is presized from the size read from the parcel, so it does not grow
                // while filling.
                list = ArrayList(size)
                repeat(size) {
                    list.add(
                        if (parcel.readInt() == 0) null
                        else NotificationsHomeDetailsModel.CREATOR.createFromParcel(parcel)
                    )
                }
            }
            // Arguments are positional and must match the constructor's order.
            return NotificationsHomeModel(message, notificationId, maxCapacity, list)
        }

        override fun newArray(size: Int): Array<NotificationsHomeModel?> {
            return arrayOfNulls(size)
        }
    }
}
