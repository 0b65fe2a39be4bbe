/*
 * Models the payment-option response as four strings plus an optional nested data model, filled by
 * Gson and sent through Parcels. writeToParcel writes action, then a presence int with the nested
 * data, then method, type and error. createFromParcel reads them back in that same order within
 * one constructor call.
 */
package com.garnolio.fenrilin.network.response.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ValuInstallmentPaymentOptionResponseModel(
    @SerializedName("action") val action: String? = null,
    @SerializedName("data") val valuInstallmentPaymentOptionDataResponseModel: ValuInstallmentPaymentOptionDataResponseModel? = null,
    @SerializedName("method") val method: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("error") val error: String? = null,
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        // Presence flag followed by the nested model
        val data = valuInstallmentPaymentOptionDataResponseModel
        // Null writes only 0; otherwise 1 is followed by the nested model's own flag and list.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(method)
        parcel.writeString(type)
        parcel.writeString(error)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuInstallmentPaymentOptionResponseModel> {
        override fun createFromParcel(parcel: Parcel): ValuInstallmentPaymentOptionResponseModel {
            return ValuInstallmentPaymentOptionResponseModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else ValuInstallmentPaymentOptionDataResponseModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        /**
         * Returns a null-filled array of the given size.
         */
        override fun newArray(size: Int): Array<ValuInstallmentPaymentOptionResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
