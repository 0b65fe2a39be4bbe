/*
 * Holds an optional hour count and day count and moves them through an Android Parcel.
 * ScheduleItem embeds it inline for its before and after fields. Each value is written as a 0/1
 * presence marker, followed by the int when present.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

data class ScheduleTime(
    val hours: Int? = null,
    val days: Int? = null
) : Parcelable {
    /**
     * Reads hours, then days, in the order writeToParcel wrote them. For example, hours = 2 with
     * days = null parcels as 1, 2, 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if(it == 0) null else parcel.readInt() },
        parcel.readInt().let { if(it == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(hours == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(hours)
        }

        if(days == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(days)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleTime> {
        override fun createFromParcel(parcel: Parcel): ScheduleTime {
            return ScheduleTime(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleTime?> {
            return arrayOfNulls(size)
        }
    }
}
