/*
 * Carries one branch record mapped by Gson from the JSON keys named in its annotations, and lets
 * it travel inside a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together. Nested working shifts are written as a count followed by each shift's own parcel data.
 */
package com.garnolio.fenrilin.network.response.obvefen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BranchResponseItem(
    @SerializedName("CityID")
    val cityID: Int,
    @SerializedName("DepartmentID")
    val departmentID: Int,
    @SerializedName("Distance")
    val distance: Double,
    @SerializedName("ID")
    val id: Int,
    @SerializedName("Identity")
    val identity: String,
    @SerializedName("IsWorkingNow")
    val isWorkingNow: Boolean,
    @SerializedName("Latitude")
    val latitude: Double,
    @SerializedName("Longitude")
    val longitude: Double,
    @SerializedName("Name")
    val name: String,
    @SerializedName("TodayWorkingShifts")
    val todayWorkingShiftsList: List<WorkingShiftResponse>
) : Parcelable {
    /**
     * Reading is strictly positional, and the !! calls expect both strings to have been written as
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()!=0,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        // Count followed by the shifts, without per-item null markers
        List(parcel.readInt()) { WorkingShiftResponse.CREATOR.createFromParcel(parcel) }
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cityID)
        parcel.writeInt(departmentID)
        parcel.writeDouble(distance)
        parcel.writeInt(id)
        parcel.writeString(identity)
        // Stored as 1 or 0 because the constructor turns any nonzero int back into true.
        parcel.writeInt(if(isWorkingNow) 1 else 0)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(name)
        // The size goes first, then each shift inline. For example, two shifts write 2 followed by
        // two shift records, which the constructor reads with WorkingShiftResponse.CREATOR.
        parcel.writeInt(todayWorkingShiftsList.size)
        for (shift in todayWorkingShiftsList) {
            shift.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BranchResponseItem> {
        override fun createFromParcel(parcel: Parcel): BranchResponseItem {
            return BranchResponseItem(parcel)
        }

        override fun newArray(size: Int): Array<BranchResponseItem?> {
            return arrayOfNulls(size)
        }
    }

}
