/*
 * Holds one service entry that Gson parses from JSON, with keys mapped by SerializedName, and
 * flattens it into an Android Parcel so it can pass between components. writeToParcel and the
 * Parcel constructor must handle the same six fields in the same order. CREATOR rebuilds instances
 * by calling that constructor.
 */
package com.garnolio.fenrilin.network.response.obvefen

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ServiceObveFenResponseItem(
    @SerializedName("AvailableForAppointment")
    val availableForAppointment: Boolean,
    @SerializedName("AvailableforWalkin")
    val availableForWalking: Boolean,
    @SerializedName("DepartmentID")
    val departmentID: Int,
    @SerializedName("ID")
    val id: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("ServiceGroupID")
    val serviceGroupID: Int
): Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each boolean comes back true
     * for any nonzero int, so a written 1 yields true and a written 0 yields false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (availableForAppointment) 1 else 0)
        parcel.writeInt(if (availableForWalking) 1 else 0)
        parcel.writeInt(departmentID)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(serviceGroupID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceObveFenResponseItem> {
        override fun createFromParcel(parcel: Parcel): ServiceObveFenResponseItem {
            return ServiceObveFenResponseItem(parcel)
        }

        override fun newArray(size: Int): Array<ServiceObveFenResponseItem?> {
            return arrayOfNulls(size)
        }
    }
}
