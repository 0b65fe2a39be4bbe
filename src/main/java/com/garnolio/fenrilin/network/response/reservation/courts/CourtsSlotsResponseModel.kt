/*
 * Wraps a message and an optional list of CourtSlotDetailsResponseModel slots from a Gson-parsed
 * response, and parcels them as one flat stream. Each slot is written inline through its own
 * writeToParcel rather than as a nested Parcelable. For that reason, createFromParcel must read
 * the slots back through the slot class's CREATOR, in the same order.
 */
package com.garnolio.fenrilin.network.response.reservation.courts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CourtsSlotsResponseModel(

    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: ArrayList<CourtSlotDetailsResponseModel>? = null

) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(message)
            // Presence marker (0 = null, 1 = present), then size and the items
            val list = data
            // Writing 0 alone for null keeps it distinct from an empty list, which writes 1 and
            // then size 0.
            if (list == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(list.size)
                for (item in list) {
                    item.writeToParcel(dest, flags)
                }
            }


        }

        companion object CREATOR : Parcelable.Creator<CourtsSlotsResponseModel> {
            override fun createFromParcel(parcel: Parcel): CourtsSlotsResponseModel {
                val message = parcel.readString()
                val list: ArrayList<CourtSlotDetailsResponseModel>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    // Slots vary in length because each available flag takes one or two ints, so
                    // the slots can only be read one after another.
                    repeat(size) {
                        list.add(CourtSlotDetailsResponseModel.createFromParcel(parcel))
                    }
                }
                return CourtsSlotsResponseModel(
                    message,
                    list

                )
            }

            override fun newArray(size: Int): Array<CourtsSlotsResponseModel?> = arrayOfNulls(size)
        }
    }
