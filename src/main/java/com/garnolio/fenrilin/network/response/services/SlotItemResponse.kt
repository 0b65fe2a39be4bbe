/*
 * Carries one slot: its times, id and day, which Gson maps from the SlotTime, SlotId and SlotDay
 * keys. It is parceled as three fields in a fixed order, and the Parcel constructor reads them
 * back in that same sequence.
 */
package com.garnolio.fenrilin.network.response.services

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SlotItemResponse(
    @SerializedName("SlotTime")
    val slotTime: List<String>? = null,
    @SerializedName("SlotId")
    val slotId: String? = null,
    @SerializedName("SlotDay")
    val slotDay: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList records a null list with its own marker, so no separate presence flag is
        // needed, and createStringArrayList turns that marker back into null.
        parcel.writeStringList(slotTime)
        parcel.writeString(slotId)
        parcel.writeString(slotDay)
    }

    companion object CREATOR : Parcelable.Creator<SlotItemResponse> {
        override fun createFromParcel(parcel: Parcel): SlotItemResponse {
            return SlotItemResponse(parcel)
        }

        override fun newArray(size: Int): Array<SlotItemResponse?> {
            return arrayOfNulls(size)
        }
    }

}
