/*
 * Carries a reply that Gson parses into a message, a list of BalanceResponseModel entries and a
 * beneficiary id, and makes it Parcelable. writeToParcel writes the message, then the list, then
 * beneficiaryId, and createFromParcel reads them in that same sequence. Each list item is written
 * by its own writeToParcel and read back through the BalanceResponseModel creator, so that type's
 * write and read order must also match.
 */
package com.garnolio.fenrilin.network.response.utilities

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class NorlaTraResponseModel(
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: ArrayList<BalanceResponseModel>? = null,
    @SerializedName("beneficiary_id") var beneficiaryId: String? = null
) : BaseResponse(), Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(message)
        // The list is written as a presence flag, then its size and items
        val data = data
        // A null list writes only the flag 0 and reads back as null. An empty list writes 1 and
        // then 0, and reads back as an empty ArrayList, so null and empty stay distinct.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(beneficiaryId)

    }

    companion object CREATOR : Parcelable.Creator<NorlaTraResponseModel> {
        override fun createFromParcel(parcel: Parcel): NorlaTraResponseModel {
            val message = parcel.readString()
            val data: ArrayList<BalanceResponseModel>?
            if (parcel.readInt() == 0) {
                data = null
            } else {
                val size = parcel.readInt()
                data = ArrayList(size)
                for (i in 0 until size) {
                    // Each creator call must consume exactly the fields its item wrote, so that
                    // the parcel is left at the next item or at beneficiaryId.
                    data.add(parcelableCreator<BalanceResponseModel>().createFromParcel(parcel))
                }
            }
            val beneficiaryId = parcel.readString()
            return NorlaTraResponseModel(
                message,
                data,
                beneficiaryId
            )
        }

        override fun newArray(size: Int): Array<NorlaTraResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
