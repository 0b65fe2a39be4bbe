/*
 * Wraps a message and a list of service items parsed by Gson and makes the whole response
 * Parcelable. The Parcel constructor consumes exactly what writeToParcel produced and hands each
 * list item to ServiceObveFenResponseItem. Because of that, any change to the item's field order
 * affects this class too.
 */
package com.garnolio.fenrilin.network.response.obvefen

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ServicesObveFenResponseModel(
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val servicesList: List<ServiceObveFenResponseItem>
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // The list is stored as its size followed by each item
        parcel.readInt().let { count ->
            ArrayList<ServiceObveFenResponseItem>(count).apply {
                var index = 0
                // With a count of 3 this loop runs for index 0, 1 and 2 and then stops, while a
                // count of 0 gives an empty list.
                while (index != count) {
                    add(ServiceObveFenResponseItem.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(servicesList.size)
        for (item in servicesList) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicesObveFenResponseModel> {
        override fun createFromParcel(parcel: Parcel): ServicesObveFenResponseModel {
            return ServicesObveFenResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ServicesObveFenResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
