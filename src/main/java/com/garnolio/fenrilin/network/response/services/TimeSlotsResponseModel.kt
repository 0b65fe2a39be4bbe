/*
 * Wraps a message and a list of SlotItemResponse entries from a time-slots response, with Gson
 * filling the fields by their keys. writeToParcel stores the message first, then a presence flag,
 * the count and each slot. The Parcel constructor reads them in that same order and hands each
 * slot to SlotItemResponse.CREATOR.
 */
package com.garnolio.fenrilin.network.response.services

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TimeSlotsResponseModel(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("slots")
    val slots: ArrayList<SlotItemResponse>? = null
) : Parcelable {
    // The slot list is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The count read here sets how many slot blocks follow, so three slots appear as 1, 3
            // and then three SlotItemResponse blocks.
            val size = parcel.readInt()
            ArrayList<SlotItemResponse>(size).apply {
                repeat(size) { add(SlotItemResponse.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        if (slots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(slots.size)
            for (slot in slots) {
                slot.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TimeSlotsResponseModel> {
        override fun createFromParcel(parcel: Parcel): TimeSlotsResponseModel {
            return TimeSlotsResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<TimeSlotsResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
