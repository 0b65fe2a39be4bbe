/*
 * Carries a discovery result across an Android Parcel: a nullable capacity flag, three lists of
 * ZalvoTecData and a list of AdsItem. The flag is stored as a presence int plus a value, and each
 * list as a count followed by items written by their own writeToParcel. The private constructor,
 * reached through CREATOR, must read everything in the order writeToParcel writes it.
 */
package com.garnolio.fenrilin.domain.discover

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.AdsItem

data class ZalvoTec(
    var maxCapacity: Boolean? = null,
    var businessListings: ArrayList<ZalvoTecData> = arrayListOf(),
    var data: ArrayList<ZalvoTecData> = arrayListOf(),
    var businessListingsFavourite: ArrayList<ZalvoTecData> = arrayListOf(),
    var advertising: ArrayList<AdsItem> = arrayListOf()
) : Parcelable {
    // Lists are stored as a size followed by the items, without per-item null markers
    private constructor(parcel: Parcel) : this(
        parcel.run { if (readInt() == 0) null else readInt() != 0 },
        parcel.run {
            // The stored count presizes the list and sets how many ZalvoTecData records are read,
            // and a count of 0 yields an empty list.
            val size = readInt()
            ArrayList<ZalvoTecData>(size).apply {
                repeat(size) { add(ZalvoTecData.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.run {
            val size = readInt()
            ArrayList<ZalvoTecData>(size).apply {
                repeat(size) { add(ZalvoTecData.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.run {
            val size = readInt()
            ArrayList<ZalvoTecData>(size).apply {
                repeat(size) { add(ZalvoTecData.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.run {
            val size = readInt()
            ArrayList<AdsItem>(size).apply { repeat(size) { add(AdsItem.CREATOR.createFromParcel(parcel)) } }
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A local copy is needed because maxCapacity is a var, which Kotlin will not smart-cast
        // from Boolean? to Boolean for the test below.
        val maxCapacity = this.maxCapacity
        parcel.run {
            // For example, false writes 1 then 0, and null writes a single 0, which the
            // constructor's leading readInt() == 0 check maps back to null.
            if (maxCapacity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (maxCapacity) 1 else 0)
            }
        }
        parcel.writeInt(businessListings.size)
        for (item in businessListings) item.writeToParcel(parcel, flags)
        parcel.writeInt(data.size)
        for (item in data) item.writeToParcel(parcel, flags)
        parcel.writeInt(businessListingsFavourite.size)
        for (item in businessListingsFavourite) item.writeToParcel(parcel, flags)
        parcel.writeInt(advertising.size)
        for (item in advertising) item.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ZalvoTec> {
        override fun createFromParcel(parcel: Parcel): ZalvoTec {
            return ZalvoTec(parcel)
        }

        override fun newArray(size: Int): Array<ZalvoTec?> {
            return arrayOfNulls(size)
        }
    }
}
