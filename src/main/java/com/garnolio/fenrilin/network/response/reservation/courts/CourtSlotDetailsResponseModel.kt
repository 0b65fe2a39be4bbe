/*
 * Holds one court slot as Gson parses it from JSON keys such as start_time and cost, and flattens
 * it into an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the six fields
 * in the same order, or each later field is read into the wrong property.
 */
package com.garnolio.fenrilin.network.response.reservation.courts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so Gson can leave any key absent;
 * idForPostReservation is filled from the JSON key id, separately from _id.
 */
data class CourtSlotDetailsResponseModel(
    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("start_time")
    val start_time: String? = null,
    @SerializedName("cost")
    val cost: String? = null,
    @SerializedName("available")
    val available: Boolean? = null,
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("id")
    val idForPostReservation: String? = null

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(duration)
        dest.writeString(start_time)
        dest.writeString(cost)
        // Presence marker (0 = null, 1 = present) followed by the value as 0/1
        if (available == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (available) 1 else 0)
        }
        dest.writeString(_id)
        dest.writeString(idForPostReservation)

    }

    companion object CREATOR : Parcelable.Creator<CourtSlotDetailsResponseModel> {
        /**
         * Reads the fields by position in write order; for available, a first int of 0 gives null,
         * otherwise the next int decides, so markers 1 then 0 rebuild false.
         */
        override fun createFromParcel(parcel: Parcel) =
            CourtSlotDetailsResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()

            )

        override fun newArray(size: Int): Array<CourtSlotDetailsResponseModel?> = arrayOfNulls(size)
    }
}
