/*
 * Wraps a message and a list of pass types from Gson and flattens both into a Parcel. The list is
 * written inline: a flag for the list, its size, then a flag per entry followed by that item's own
 * fields via its writeToParcel. The Creator mirrors this layout and rebuilds each item through
 * PassTypeItemResponseModel.CREATOR, so the item's field order is part of this format too.
 */
package com.garnolio.fenrilin.network.response.gate_pass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

import java.util.ArrayList

data class PassTypeResponseModel(
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("pass_types")
    var passTypeItems: ArrayList<PassTypeItemResponseModel?>? = null,


) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Example: a list [item, null] writes 1, 2, 1, the item's fields, then 0, while a null
        // list writes only 0.
        if (passTypeItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(passTypeItems!!.size)
            passTypeItems!!.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PassTypeResponseModel> {
        override fun createFromParcel(parcel: Parcel): PassTypeResponseModel {
            val message = parcel.readString()
            var passTypeItems: ArrayList<PassTypeItemResponseModel?>? = null
            // List presence flag, then size, then a presence flag before each item
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // A stored size of 0 gives an empty list rather than null.
                passTypeItems = ArrayList(size)
                repeat(size) {
                    passTypeItems.add(
                        if (parcel.readInt() == 0) null
                        else PassTypeItemResponseModel.CREATOR.createFromParcel(parcel))
                }
            }
            return PassTypeResponseModel(message, passTypeItems)
        }

        override fun newArray(size: Int): Array<PassTypeResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassTypeResponseModel> = Creator()
    }
}
