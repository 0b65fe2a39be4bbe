/*
 * Holds a reply with a message and one optional ValtaToResponseModel, which comes from the JSON
 * key "result" and is stored as data. In the parcel, the message is followed by an int flag and,
 * only when the flag is 1, by the nested model's own fields.
 */
package com.garnolio.fenrilin.network.response.beach_pass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class GenerateBeachQrResponseModel(
    @SerializedName("message") var message: String? = null,
    @SerializedName("result") var data: ValtaToResponseModel? = null
) : BaseResponse(), Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them. A flag of 0 skips the nested read
     * entirely.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ValtaToResponseModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Copying to a local value allows a smart cast, because data is a mutable property.
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested model writes into the same parcel, right after the flag.
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenerateBeachQrResponseModel> {
        override fun createFromParcel(parcel: Parcel): GenerateBeachQrResponseModel {
            return GenerateBeachQrResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<GenerateBeachQrResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
