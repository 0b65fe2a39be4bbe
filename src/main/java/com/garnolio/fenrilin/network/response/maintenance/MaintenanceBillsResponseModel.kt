/*
 * Holds a list of maintenance bill entries plus a message, and makes the whole response
 * Parcelable. writeToParcel writes the item count, then each entry's own flat layout, then the
 * message. createFromParcel reads those three parts in the same order and hands each entry to the
 * item class's CREATOR.
 */
package com.garnolio.fenrilin.network.response.maintenance

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class MaintenanceBillsResponseModel(
    @SerializedName("data")
    var data: ArrayList<MaintenanceBillItemResponseModel> = ArrayList(),

    @SerializedName("message")
    var message: String? = ""
) : BaseResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaintenanceBillsResponseModel> {
            override fun createFromParcel(parcel: Parcel): MaintenanceBillsResponseModel {
                // The list is stored as its size followed by each item
                val size = parcel.readInt()
                val list = ArrayList<MaintenanceBillItemResponseModel>(size)
                for (i in 0 until size) {
                    // Each item was written by calling its writeToParcel directly, with no
                    // class-name header, so it must be read through this CREATOR rather than a
                    // generic readParcelable call.
                    list.add(MaintenanceBillItemResponseModel.CREATOR.createFromParcel(parcel))
                }
                return MaintenanceBillsResponseModel(
                    list,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MaintenanceBillsResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(data.size)
            for (item in data) {
                item.writeToParcel(out, flags)
            }
            // The message comes after the items, so it can be read only once all size entries are
            // consumed. With an empty list, the count 0 is followed directly by the message.
            writeString(message)
        }
    }
}
