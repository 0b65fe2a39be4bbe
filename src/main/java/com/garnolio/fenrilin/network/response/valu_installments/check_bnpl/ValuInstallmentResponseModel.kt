/*
 * Wraps a message and an optional data model, filled by Gson from the keys "message" and "data".
 * It is parcelled as the message string, then a presence flag, then the data written inline when
 * the flag is 1.
 */
package com.garnolio.fenrilin.network.response.valu_installments.check_bnpl

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ValuInstallmentResponseModel(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: ValuInstallmentDataResponseModel? = null
): BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // 0 marks missing data; otherwise 1 followed by the data itself
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuInstallmentResponseModel> {
        override fun createFromParcel(parcel: Parcel): ValuInstallmentResponseModel {
            return ValuInstallmentResponseModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<ValuInstallmentDataResponseModel>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ValuInstallmentResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
