/*
 * Wraps a response message and an optional payment data object, and makes the pair parcelable. The
 * message is written first, then a 0/1 marker, then the nested object's own fields when it is
 * present; createFromParcel reads in that same order.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class PaymentResponseModel (
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val paymentData: PaymentDataResponseModel? = null
) : BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        // The marker is needed because the nested object writes its fields straight into the same
        // parcel. Without it, the reader could not tell a null object from the start of one.
        if (paymentData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentData.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentResponseModel> {
        override fun createFromParcel(parcel: Parcel): PaymentResponseModel {
            return PaymentResponseModel(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Continues reading from the parcel position just after the marker, consuming
                    // exactly the fields the nested writeToParcel produced.
                    PaymentDataResponseModel.createFromParcel(
                        parcel
                    )
                }
            )
        }

        override fun newArray(size: Int): Array<PaymentResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
