/*
 * Holds a message and an optional list of CategoryDataResponseModel that Gson fills from "message"
 * and "data", and copies them through a Parcel. writeToParcel writes the message, then the list
 * inline as flag, size and items. The private constructor reverses this with readString and then
 * the companion's readItems, so the message-then-list order must match on both sides.
 */
package com.garnolio.fenrilin.network.response.reservation.categories

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoriesResponseModel(
    @SerializedName(value = "message")
    var message: String? = null,
    @SerializedName(value = "data")
    var data: ArrayList<CategoryDataResponseModel>? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        readItems(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.message)
        val data = this.data
        // A null list writes only a 0, so readItems returns null without reading a size.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For a list of three categories, the Parcel gets 1, then 3, then three item records
            // in list order.
            dest.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesResponseModel> = object : Parcelable.Creator<CategoriesResponseModel> {
            override fun createFromParcel(source: Parcel): CategoriesResponseModel {
                return CategoriesResponseModel(source)
            }

            override fun newArray(size: Int): Array<CategoriesResponseModel?> {
                return arrayOfNulls(size)
            }
        }

        // The list is stored as a presence flag, then its size and its items.
        private fun readItems(parcel: Parcel): ArrayList<CategoryDataResponseModel>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // A size of 0 gives an empty list, not null, so the two cases stay distinct.
            val items = ArrayList<CategoryDataResponseModel>(size)
            var i = 0
            while (i != size) {
                // Each call reads exactly one record written by an item's writeToParcel, in the
                // same order the items were written.
                items.add(CategoryDataResponseModel.CREATOR.createFromParcel(parcel))
                i++
            }
            return items
        }
    }
}
