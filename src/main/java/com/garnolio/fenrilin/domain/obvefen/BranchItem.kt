/*
 * Holds one branch's location, distance, open state and today's shifts, and writes them into an
 * Android Parcel so the branch can be passed between components. Parcel reads are positional, so
 * the parcel constructor reads fields in exactly the order writeToParcel writes them. Any change
 * to the fields must update both methods together.
 */
package com.garnolio.fenrilin.domain.obvefen

import android.os.Parcel
import android.os.Parcelable

data class BranchItem (
    val cityID : Int,
    val departmentID : Int,
    val distance : Double,
    val id : Int,
    val identity : String,
    val isWorkingNow : Boolean,
    val latitude : Double,
    val longitude : Double,
    val name : String,
    val todayWorkingShiftsList  : List<WorkingShift>
):Parcelable{
    /**
     * Rebuilds a branch from the parcel in write order. The boolean comes back from an int, where
     * any non-zero value means true. The shift list is read as a count followed by that many
     * shifts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        mutableListOf<WorkingShift>().apply {
            // The count written first drives the loop. A count of 0 gives an empty list, and a
            // count of 2 reads two WorkingShift records one after another.
            parcel.readInt().apply {
                for (i in 0 until this) {
                    add(WorkingShift.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cityID)
        parcel.writeInt(departmentID)
        parcel.writeDouble(distance)
        parcel.writeInt(id)
        parcel.writeString(identity)
        parcel.writeInt(if (isWorkingNow) 1 else 0)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(name)
        // The size goes before the shifts so the reader knows how many shift records to read back.
        parcel.writeInt(todayWorkingShiftsList.size)
        for (i in todayWorkingShiftsList){
            i.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BranchItem> {
        override fun createFromParcel(parcel: Parcel): BranchItem {
            return BranchItem(parcel)
        }

        override fun newArray(size: Int): Array<BranchItem?> {
            return arrayOfNulls(size)
        }
    }
}
