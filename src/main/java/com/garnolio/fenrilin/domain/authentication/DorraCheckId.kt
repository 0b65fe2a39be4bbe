/*
 * A BaseResponse that carries a list of DorraCheckIdInformation and a message, and can be sent
 * through an Android Parcel. writeToParcel writes the list as flag, size and items, then the
 * message. createFromParcel reads them back in that order and passes each item to
 * DorraCheckIdInformation.CREATOR. Only these two fields are written to the parcel.
 */
package com.garnolio.fenrilin.domain.authentication

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * data starts as an empty list, but a parcel written while it was set to null yields null here, so
 * callers must still check it.
 */
data class DorraCheckId(var data: ArrayList<DorraCheckIdInformation>? = ArrayList<DorraCheckIdInformation>(), var message: String? = null) : BaseResponse(), Parcelable
{
    companion object CREATOR : Parcelable.Creator<DorraCheckId> {
        override fun createFromParcel(parcel: Parcel): DorraCheckId
        {
            // A 0 marks a null list; otherwise the size and the items follow
            val list: ArrayList<DorraCheckIdInformation>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(DorraCheckIdInformation.CREATOR.createFromParcel(parcel))
                }
            }

            return DorraCheckId(list, parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DorraCheckId?>
        {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (information in data) {
                information.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(message)
    }
}
