/*
 * Parcels a response made of a message and an optional list of bills. writeToParcel writes the
 * message, then a 0/1 presence flag, then the list size and each bill's fields. CREATOR reads that
 * same sequence back and rebuilds each bill through the bill type's generated creator. The two
 * sides share only the parcel's read position, so any change to the order on one side must be made
 * on the other.
 */
package com.garnolio.fenrilin.network.response.utilities.pre_paid

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class PreUtilityBillsResponseModel(
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: ArrayList<PreBillResponseModel>? = null,
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.message)
        // Copied into a local val so the mutable property can be smart-cast to non-null in the
        // else branch.
        val data = this.data
        // Presence flag, then the size, then each bill
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (bill in data) {
                // Bills are written inline, not via writeParcelable, so no class name goes in the
                // parcel and the reader must call parcelableCreator<PreBillResponseModel>() directly.
                bill.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PreUtilityBillsResponseModel> {
        override fun createFromParcel(parcel: Parcel): PreUtilityBillsResponseModel {
            val message = parcel.readString()
            // Any nonzero flag means a list follows. An empty list is written as flag 1 and size
            // 0, so it comes back as an empty list, not null.
            val data: ArrayList<PreBillResponseModel>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The list is pre-sized from the stored count. For example, a size of 3 reads
                // three bills back to back.
                val list = ArrayList<PreBillResponseModel>(size)
                for (i in 0 until size) {
                    list.add(parcelableCreator<PreBillResponseModel>().createFromParcel(parcel))
                }
                list
            }
            return PreUtilityBillsResponseModel(message, data)
        }

        override fun newArray(size: Int): Array<PreUtilityBillsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
