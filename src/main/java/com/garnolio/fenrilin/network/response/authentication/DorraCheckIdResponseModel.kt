/*
 * A wrapper holding a list of DorraCheckIdInformationResponseModel records and a message, which
 * Gson fills from the "data" and "message" keys. When parcelled, each item's fields are written
 * inline through its own writeToParcel and read back through its CREATOR, so every read must
 * consume exactly what the matching write produced.
 */
package com.garnolio.fenrilin.network.response.authentication

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class DorraCheckIdResponseModel(
    @SerializedName("data")
    var data: ArrayList<DorraCheckIdInformationResponseModel>? = ArrayList(),
    @SerializedName("message")
    var message: String? = null
) : BaseResponse(), Parcelable {

    // The list is written as a presence flag, its size, then the items without per-item markers.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The copy into a local lets the null check smart-cast, since data is a mutable var.
        val list = data
        if (list == null) {
            // A 0 flag means the list is null, so no size or items follow.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two items the stream holds 1, 2, then 32 strings, then message.
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
        // message comes after all items, so it is read only once every item has been consumed.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DorraCheckIdResponseModel> {
        override fun createFromParcel(parcel: Parcel): DorraCheckIdResponseModel {
            val list: ArrayList<DorraCheckIdInformationResponseModel>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var index = 0
                // Each pass consumes sixteen strings, so a size of 2 reads 32 before message.
                while (index != size) {
                    list.add(DorraCheckIdInformationResponseModel.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            val message = parcel.readString()
            return DorraCheckIdResponseModel(list, message)
        }

        override fun newArray(size: Int): Array<DorraCheckIdResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
