/*
 * Holds one service center's name and id as Gson maps them, and flattens them into a Parcel as two
 * strings, name before id.
 */
package com.garnolio.fenrilin.network.response.obvefen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CentersResponseItem(
    @SerializedName("serviceCenterName")
    val serviceCenterName: String,
    @SerializedName("serviceCenterId")
    val serviceCenterId: String
) : Parcelable {
    /**
     * Reads in the write order, and !! expects neither string to have been written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceCenterName)
        parcel.writeString(serviceCenterId)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CentersResponseItem> {
        override fun createFromParcel(parcel: Parcel): CentersResponseItem {
            return CentersResponseItem(parcel)
        }

        override fun newArray(size: Int): Array<CentersResponseItem?> {
            return arrayOfNulls(size)
        }
    }

}
