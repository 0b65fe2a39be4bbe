/*
 * Carries the message and the single gate pass returned when a QR code is generated, and makes
 * them Parcelable. The two fields have no SerializedName, so Gson matches the JSON keys message
 * and data by property name.
 */
package com.garnolio.fenrilin.network.response.gate_pass

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.BaseResponse

data class GenerateQrResponseModel(
    var message: String? = null,
    var data: GatePassResponseModel? = null
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let {
            // Marker 0 means data was null. Otherwise the gate pass follows inline and is rebuilt
            // by GatePassResponseModel's own reader.
            if (it == 0) null
            else {
                GatePassResponseModel.createFromParcel(parcel)
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(message)
            if (data == null) writeInt(0) else {
                writeInt(1)
                data?.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GenerateQrResponseModel> {
        override fun createFromParcel(parcel: Parcel): GenerateQrResponseModel {
            return GenerateQrResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<GenerateQrResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "GenerateQrResponseModel(message=$message, data=$data)"
    }


}
