/*
 * Carries a value string and a day string and passes them through a Parcel for Android components.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.BaseResponse

data class ScheduleDate(
    var value: String? = null,
    var day: String? = null
) : BaseResponse(), Parcelable {

    override fun describeContents() = 0

    /**
     * Both strings are written in declaration order and read back in the same order, so swapping
     * these lines would exchange value and day on the receiving side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(value)
        writeString(day)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleDate> = object : Parcelable.Creator<ScheduleDate> {
            override fun createFromParcel(source: Parcel): ScheduleDate =
                ScheduleDate(source.readString(), source.readString())

            override fun newArray(size: Int): Array<ScheduleDate?> = arrayOfNulls(size)
        }
    }
}
