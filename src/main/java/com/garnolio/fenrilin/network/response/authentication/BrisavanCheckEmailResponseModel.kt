/*
 * Wraps the email check payload and a message as the outer response, filled by Gson from the data
 * and message keys and passed around as a Parcel. The nested data model writes itself inside this
 * Parcel, so its layout becomes part of this one.
 */
package com.garnolio.fenrilin.network.response.authentication

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class BrisavanCheckEmailResponseModel
    (
        @field:SerializedName("data")
        var data: BrisavanCheckEmailDataResponseModel? = BrisavanCheckEmailDataResponseModel(),

        @field:SerializedName("message")
        var message: String? = null,

        ) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else BrisavanCheckEmailDataResponseModel.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    ) {
    }

    // The order is presence flag, nested data, then message, and the Parcel constructor reads them
    // in the same sequence. The message needs no flag because writeString records null itself.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            data!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrisavanCheckEmailResponseModel> {
        override fun createFromParcel(parcel: Parcel): BrisavanCheckEmailResponseModel {
            return BrisavanCheckEmailResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<BrisavanCheckEmailResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
