/*
 * Wraps a message and the list of service centers taken from the JSON data key. It parcels them as
 * the message string, then the list size, then each center's fields inline.
 */
package com.garnolio.fenrilin.network.response.obvefen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CentersResponseModel(
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val centersList: List<CentersResponseItem>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // Count followed by the items, without per-item null markers
        List(parcel.readInt()) { CentersResponseItem.CREATOR.createFromParcel(parcel) }
    ) 

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(centersList.size)
        // Items go in through writeToParcel rather than writeParcelable, so no class name is
        // written and the constructor must read them back with CentersResponseItem.CREATOR. An
        // empty list writes only 0.
        for (item in centersList) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CentersResponseModel> {
        override fun createFromParcel(parcel: Parcel): CentersResponseModel {
            return CentersResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<CentersResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
