/*
 * Describes the outcome of a payment request as parsed by Gson. It holds a result code, a message,
 * a result class, a description, a hint, a request reference and a nested result. Instances can
 * also travel as a Parcelable. writeToParcel and the Parcel constructor share a single field
 * order. The two Int fields and the nested result carry presence flags, while the strings rely on
 * Parcel's own writeString and readString.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class PaymentDataResponseModel(
    @SerializedName("resultCode")
    val resultCode: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("resultClass")
    val resultClass: Int? = null,
    @SerializedName("classDescription")
    val classDescription: String? = null,
    @SerializedName("actionHint")
    val actionHint: String? = null,
    @SerializedName("requestReference")
    val requestReference: String? = null,
    @SerializedName("result")
    val paymentResultResponseModel: PaymentResultResponseModel? = null
) : BaseResponse(), Parcelable {
    // Nullable values are preceded by a flag: 0 for null, 1 for present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) PaymentResultResponseModel.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * With resultCode 5 and resultClass null, this writes 1, 5, the message, and then 0. The
     * reader sees flag 1 and reads 5, then the string, then flag 0, which gives null without
     * reading any further value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val resultCode = resultCode
        if (resultCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(resultCode)
        }
        parcel.writeString(message)
        val resultClass = resultClass
        if (resultClass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(resultClass)
        }
        parcel.writeString(classDescription)
        parcel.writeString(actionHint)
        parcel.writeString(requestReference)
        // The nested result writes its fields in place right after the flag, and the reader passes
        // the parcel at that point to PaymentResultResponseModel's CREATOR. That CREATOR must
        // therefore consume exactly what this writer produces.
        val paymentResultResponseModel = paymentResultResponseModel
        if (paymentResultResponseModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentResultResponseModel.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentDataResponseModel> {
        override fun createFromParcel(parcel: Parcel): PaymentDataResponseModel {
            return PaymentDataResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<PaymentDataResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
