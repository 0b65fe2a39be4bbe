/*
 * Carries a shift's From and To values as strings parsed by Gson and makes them Parcelable,
 * writing from and then to and reading them back in that same order.
 */
package com.garnolio.fenrilin.network.response.obvefen

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WorkingShiftResponse(
    @SerializedName("From")
    val from: String,
    @SerializedName("To")
    val to: String
): Parcelable {
    /**
     * Both reads assert non-null, which holds because writeToParcel only writes the non-null
     * properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        parcel.writeString(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkingShiftResponse> {
        override fun createFromParcel(parcel: Parcel): WorkingShiftResponse {
            return WorkingShiftResponse(parcel)
        }

        override fun newArray(size: Int): Array<WorkingShiftResponse?> {
            return arrayOfNulls(size)
        }
    }
}
