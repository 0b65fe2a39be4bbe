/*
 * Carries one schedule entry and moves it through an Android Parcel. writeToParcel writes the
 * fields in declaration order, and the secondary constructor reads them back in that same order,
 * so the two must change together. Each nullable number, flag or nested ScheduleTime is preceded
 * by an int marker: 0 means null, 1 means a value follows. Strings go straight through writeString
 * and readString, which carry null themselves.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

data class ScheduleItem(
    val startTime: String? = null,
    val before: ScheduleTime? = null,
    val numberOfSlots: Int? = null,
    val dayOff: Boolean? = null,
    val cutOffTime: String? = null,
    val id: String? = null,
    val after: ScheduleTime? = null,
    val timeInterval: Int? = null,
    val day: Int? = null,
    var serviceLeadTime: Int? = null
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so each read takes the next value writeToParcel
     * wrote. A marker of 0 yields null without reading any further.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if(it == 0) null else ScheduleTime.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if(it == 0) null else parcel.readInt() },
        parcel.readInt().let { if(it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if(it == 0) null else ScheduleTime.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if(it == 0) null else parcel.readInt() },
        parcel.readInt().let { if(it == 0) null else parcel.readInt() },
        parcel.readInt().let { if(it == 0) null else parcel.readInt() }
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startTime)
        if(before == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The nested ScheduleTime writes its own markers inline at this point, and the
            // constructor rebuilds it through ScheduleTime.CREATOR at the matching position.
            before.writeToParcel(dest, flags)
        }
        if(numberOfSlots == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(numberOfSlots)
        }
        // The flag is stored as a marker, then 1 or 0. For example, true parcels as 1,1, false as
        // 1,0, and null as just 0.
        if(dayOff == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if(dayOff) 1 else 0)
        }
        dest.writeString(cutOffTime)
        dest.writeString(id)
        if(after == null) dest.writeInt(0) else {
            dest.writeInt(1)
            after.writeToParcel(dest, flags)
        }
        if(timeInterval == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(timeInterval)
        }
        if(day == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(day)
        }
        if(serviceLeadTime == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // serviceLeadTime is a var, so the null check does not smart-cast it and the value is
            // asserted non-null here.
            dest.writeInt(serviceLeadTime!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleItem> {
        override fun createFromParcel(parcel: Parcel): ScheduleItem {
            return ScheduleItem(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleItem?> {
            return arrayOfNulls(size)
        }
    }
}
