/*
 * Wraps a message and an optional list of CourtsDetailsOfCategoryResponseModel entries from a
 * Gson-parsed response, and parcels the whole structure as one stream. writeToParcel writes the
 * message, then a presence marker and the size, then each item's fields inline through the item's
 * own writeToParcel. createFromParcel mirrors these steps and hands each item to the item class's
 * CREATOR.
 */
package com.garnolio.fenrilin.network.response.reservation.courts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CourtsOfCategoryResponseModel(

    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: ArrayList<CourtsDetailsOfCategoryResponseModel>? = null

) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(message)
            // Presence marker (0 = null, 1 = present), then size and the items
            val list = data
            // A null list and an empty list stay distinct: null writes only marker 0, while an
            // empty list writes 1 and then size 0.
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

        companion object CREATOR : Parcelable.Creator<CourtsOfCategoryResponseModel> {
            override fun createFromParcel(parcel: Parcel): CourtsOfCategoryResponseModel {
                val message = parcel.readString()
                val list: ArrayList<CourtsDetailsOfCategoryResponseModel>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    // With size 2, this reads two items back to back, each one taking three
                    // strings, before the model is built.
                    repeat(size) {
                        list.add(CourtsDetailsOfCategoryResponseModel.createFromParcel(parcel))
                    }
                }
                return CourtsOfCategoryResponseModel(
                    message,
                    list

                )
            }

            override fun newArray(size: Int): Array<CourtsOfCategoryResponseModel?> = arrayOfNulls(size)
        }
    }
