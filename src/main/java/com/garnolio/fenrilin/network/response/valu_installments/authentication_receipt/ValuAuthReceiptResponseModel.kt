/*
 * Wraps optional receipt data and a message for Gson deserialization and Parcelable passing. The
 * nested object's own fields follow its presence flag in the parcel, and message is always written
 * last.
 */
package com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ValuAuthReceiptResponseModel(
    @SerializedName("data") var data: ValuAuthReceiptDataResponseModel? = null,
    @SerializedName("message") var message: String? = null
) : BaseResponse(), Parcelable {
    // A leading int flag marks whether the nested data is present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ValuAuthReceiptDataResponseModel.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    /**
     * Copies data into a local so the null check and the write see the same value of the mutable
     * property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuAuthReceiptResponseModel> {
        override fun createFromParcel(parcel: Parcel): ValuAuthReceiptResponseModel {
            return ValuAuthReceiptResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ValuAuthReceiptResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
