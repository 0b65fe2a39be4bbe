/*
 * Carries a message and two lists of ServicesItemResponseModel, one from "data" and one from
 * "permissions", as a BaseResponse that can also pass through a Parcel. writeToParcel writes the
 * message, then the requests list, then the permissions list, each through writeItems. The private
 * constructor reads them back by calling readItems twice in the same order, so swapping either
 * side would put the requests into the permissions field. writeItems and readItems must stay
 * mirror images: flag, then size, then each item.
 */
package com.garnolio.fenrilin.network.response.requests

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.services.ServicesItemResponseModel

data class RequestsAndPermissionsResponseModel(
    @SerializedName(value = "message")
    var message: String? = null,
    @SerializedName(value = "data")
    var requestsItems: ArrayList<ServicesItemResponseModel>? = null,
    @SerializedName(value = "permissions")
    var permissionItems: ArrayList<ServicesItemResponseModel>? = null,
) : BaseResponse(), Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        readItems(parcel),
        readItems(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.message)
        writeItems(dest, this.requestsItems, flags)
        writeItems(dest, this.permissionItems, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestsAndPermissionsResponseModel> = object : Parcelable.Creator<RequestsAndPermissionsResponseModel> {
            override fun createFromParcel(source: Parcel): RequestsAndPermissionsResponseModel {
                return RequestsAndPermissionsResponseModel(source)
            }

            override fun newArray(size: Int): Array<RequestsAndPermissionsResponseModel?> {
                return arrayOfNulls(size)
            }
        }

        // A list is stored as a presence flag, then its size and its items.
        private fun readItems(parcel: Parcel): ArrayList<ServicesItemResponseModel>? {
            // A 0 flag means the list was null, and nothing more follows for it.
            if (parcel.readInt() == 0) {
                return null
            }
            // A stored size of 0 gives an empty list rather than null, so empty and absent lists
            // stay distinct after the round trip.
            val size = parcel.readInt()
            val items = ArrayList<ServicesItemResponseModel>(size)
            var i = 0
            while (i != size) {
                // parcelableCreator finds ServicesItemResponseModel's creator, and each call reads
                // one item record. That item's own write and read must agree, or every later item
                // and the next list are read out of step.
                items.add(parcelableCreator<ServicesItemResponseModel>().createFromParcel(parcel))
                i++
            }
            return items
        }

        private fun writeItems(dest: Parcel, items: ArrayList<ServicesItemResponseModel>?, flags: Int) {
            // A null list writes only the 0 flag, with no size, which matches the early return in
            // readItems.
            if (items == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(items.size)
                for (item in items) {
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }
}
