/*
 * Wraps a server message and a list of gate passes, and parcels the whole list so it can be handed
 * between Android components. Each element is written with GatePassResponseModel.writeToParcel and
 * read back with its CREATOR, so this class depends on that class keeping its own write and read
 * in step.
 */
package com.garnolio.fenrilin.network.response.gate_pass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class GatePassesResponseModel(
    @SerializedName("message") var message: String? = null,
    @SerializedName("invites") var invites: ArrayList<GatePassResponseModel>? = null
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null
            else {
                // After marker 1 comes a count, then that many records, so two invites are stored
                // as 1, 2, record, record. An empty list writes 1, 0 and reads back as an empty
                // list, not null.
                arrayListOf<GatePassResponseModel>().apply {
                    repeat(parcel.readInt()) { this.add(GatePassResponseModel.createFromParcel(parcel)) }
                }
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(message)
            if (invites == null) writeInt(0) else {
                writeInt(1)
                writeInt(invites?.size ?: 0)
                invites?.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GatePassesResponseModel> {
        override fun createFromParcel(parcel: Parcel): GatePassesResponseModel {
            return GatePassesResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<GatePassesResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "GatePassesResponseModel(message=$message, invites=$invites)"
    }


}
