/*
 * Wraps a response as a message plus an optional list of request items, and makes both Parcelable.
 * A 0/1 flag written before the item count lets the reader tell a null list apart from an empty
 * one.
 */
package com.garnolio.fenrilin.network.response.brokerage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OpenRequestsResponseModel(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: ArrayList<OpenRequestItemResponseModel>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(message)
        val data = data
        // For example, null writes just 0, an empty list writes 1 then 0, and two items write 1, 2
        // and then each item's fields.
        if (data == null) writeInt(0) else {
            writeInt(1)
            writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpenRequestsResponseModel> {
        override fun createFromParcel(parcel: Parcel): OpenRequestsResponseModel = with(parcel) {
            OpenRequestsResponseModel(
                message = readString(),
                data = if (readInt() == 0) null else {
                    val itemCount = readInt()
                    val itemList = ArrayList<OpenRequestItemResponseModel>(itemCount)
                    repeat(itemCount) {
                        itemList.add(OpenRequestItemResponseModel.CREATOR.createFromParcel(parcel))
                    }
                    itemList
                }
            )
        }

        /**
         * newArray returns a null-filled array of the requested size, like the item class.
         */
        override fun newArray(size: Int): Array<OpenRequestsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
