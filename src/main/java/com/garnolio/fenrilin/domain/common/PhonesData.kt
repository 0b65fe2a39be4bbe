/*
 * Holds two nullable lists of phone numbers and makes them Parcelable as two string lists,
 * telephone first and then mobile.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.network.response.BaseResponse

data class PhonesData(
    var telephone: ArrayList<String>?=null,
    var mobile: ArrayList<String>?=null
)  : BaseResponse(), Parcelable {

    override fun writeToParcel(p: Parcel, flags: Int) {
        // A null list is written as a marker that createStringArrayList reads back as null, while
        // an empty list stays empty.
        p.writeStringList(telephone)
        p.writeStringList(mobile)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PhonesData> {
        override fun createFromParcel(parcel: Parcel): PhonesData {
            return PhonesData(
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<PhonesData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhonesData> = Creator()
    }


}
