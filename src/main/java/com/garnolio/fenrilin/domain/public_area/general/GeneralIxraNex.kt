/*
 * Wraps one optional GeneralIxraNexItem and parcels it as a 0/1 presence flag. Only when the flag
 * is 1 do the item's own fields follow.
 */
package com.garnolio.fenrilin.domain.public_area.general

import android.os.Parcel
import android.os.Parcelable

data class GeneralIxraNex(
    var ixraNexItemResponseModel: GeneralIxraNexItem? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val item = ixraNexItemResponseModel
        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeneralIxraNex> {
        override fun createFromParcel(parcel: Parcel): GeneralIxraNex {
            // The flag is read before the item, as in writeToParcel. Reading the item
            // unconditionally would misread a parcel that holds only a 0.
            return GeneralIxraNex(
                if (parcel.readInt() == 0) null else GeneralIxraNexItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GeneralIxraNex?> {
            return arrayOfNulls(size)
        }
    }
}
