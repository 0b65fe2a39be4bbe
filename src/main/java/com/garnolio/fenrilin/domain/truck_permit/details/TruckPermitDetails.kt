/*
 * Carries a message string and an optional NordaVanData through an Android Parcel. The Parcel
 * constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.garnolio.fenrilin.domain.truck_permit.details

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.truck_permit.NordaVanData

data class TruckPermitDetails(
    var message: String? = null,
    var data: NordaVanData? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() == 0) null
        else NordaVanData.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // writeTypedObject writes 0 when data is null, or 1 followed by the object's own fields;
        // the constructor reads that flag before it calls NordaVanData.CREATOR.
        dest.writeTypedObject(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TruckPermitDetails> =
            object : Parcelable.Creator<TruckPermitDetails> {
                override fun createFromParcel(source: Parcel): TruckPermitDetails =
                    TruckPermitDetails(source)

                override fun newArray(size: Int): Array<TruckPermitDetails?> =
                    arrayOfNulls(size)
            }
    }
}
