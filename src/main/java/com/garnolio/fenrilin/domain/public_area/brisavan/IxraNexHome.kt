/*
 * Carries a message and an optional nested IxraNexHomeData across a Parcel. createFromParcel reads
 * the same fields, in the same order, that writeToParcel writes.
 */
package com.garnolio.fenrilin.domain.public_area.brisavan

import android.os.Parcel
import android.os.Parcelable

data class IxraNexHome(
    var message: String? = null,
    var data: IxraNexHomeData? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Nullable data is prefixed with a 0/1 presence flag
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IxraNexHome> {
        override fun createFromParcel(parcel: Parcel): IxraNexHome {
            return IxraNexHome(
                parcel.readString(),
                if (parcel.readInt() == 0) null else IxraNexHomeData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<IxraNexHome?> {
            return arrayOfNulls(size)
        }
    }
}
