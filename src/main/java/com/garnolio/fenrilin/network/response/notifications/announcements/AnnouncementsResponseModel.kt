/*
 * Holds an announcements reply whose message and max_capacity are strings, plus a list of
 * announcement items. When parcelled, it writes the two strings, then the list count, then each
 * item's fields directly after one another. The reader takes the count and calls the item CREATOR
 * that many times. It relies on every item consuming exactly its own span of the Parcel.
 */
package com.garnolio.fenrilin.network.response.notifications.announcements

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class AnnouncementsResponseModel(
    @SerializedName("message")
    var message: String,
    @SerializedName("max_capacity")
    var max_capacity: String,
    @SerializedName("announcements")
    var announcementsModels: ArrayList<AnnouncementsItemDetailsModel>
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(max_capacity)
        // Items are written back to back after the size, without null flags
        parcel.writeInt(announcementsModels.size)
        for (item in announcementsModels) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnnouncementsResponseModel> {
        override fun createFromParcel(parcel: Parcel): AnnouncementsResponseModel {
            val message = parcel.readString()!!
            val maxCapacity = parcel.readString()!!
            val size = parcel.readInt()
            // Sized to the count up front, so adding the items does not grow the list.
            val announcementsModels = ArrayList<AnnouncementsItemDetailsModel>(size)
            var index = 0
            // Example: a size of 2 reads items at index 0 and 1 and stops at 2. A size of 0
            // returns an empty list.
            while (index != size) {
                announcementsModels.add(AnnouncementsItemDetailsModel.CREATOR.createFromParcel(parcel))
                index++
            }
            return AnnouncementsResponseModel(message, maxCapacity, announcementsModels)
        }

        override fun newArray(size: Int): Array<AnnouncementsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
