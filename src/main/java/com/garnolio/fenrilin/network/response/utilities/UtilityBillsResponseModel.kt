/*
 * Models a server reply carrying a message and an optional list of bills, with fields matched to
 * JSON keys through Gson, and lets it be passed between Android components as a Parcelable. The
 * Parcel constructor must read exactly what writeToParcel writes and in the same order: the
 * message, then the list flag, the count and each bill. CREATOR is the entry Android uses to
 * rebuild instances.
 */
package com.garnolio.fenrilin.network.response.utilities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class UtilityBillsResponseModel(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: ArrayList<BillResponseModel>? = null
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // A zero flag marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<BillResponseModel>(size)
            for (i in 0 until size) {
                // Each bill reads its own fields straight from the shared parcel, so any mismatch
                // in a bill's layout shifts every later read.
                list.add(BillResponseModel.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The local copy lets the null check smart-cast the mutable property.
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A list of two bills writes 1, 2, then two bill records, while an empty list writes
            // 1, 0 and so comes back empty rather than null.
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UtilityBillsResponseModel> {
        override fun createFromParcel(parcel: Parcel): UtilityBillsResponseModel {
            return UtilityBillsResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<UtilityBillsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
