/*
 * Holds a nullable nested data object and a message and moves them through an Android Parcel. The
 * nested object is written with its own writeToParcel and read back through its CREATOR, so it
 * must go in right after its presence flag.
 */
package com.garnolio.fenrilin.domain.authentication

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.network.response.BaseResponse

data class BrisavanCheckEmail(

    var data: BrisavanCheckEmailData? = BrisavanCheckEmailData(),
    var message: String? = null

) : BaseResponse(), Parcelable {
    /**
     * Reads in write order: a flag of 0 gives null data, any other value means the nested fields
     * follow directly. The message string comes last.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else BrisavanCheckEmailData.CREATOR.createFromParcel(parcel),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the nested object
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrisavanCheckEmail> {
        override fun createFromParcel(parcel: Parcel): BrisavanCheckEmail {
            return BrisavanCheckEmail(parcel)
        }

        override fun newArray(size: Int): Array<BrisavanCheckEmail?> {
            return arrayOfNulls(size)
        }
    }

}
