/*
 * Models one invite entry parsed by Gson and flattens it into a Parcel and back. The JSON key
 * "message" fills status, not a message field. writeToParcel emits status, an invitee presence
 * flag plus the invitee's own fields, unitId, unitName, date, id and isUsed. The Parcel
 * constructor reads them back in that same order. Moving a write on one side without the matching
 * read shifts every later field. The invitee part relies on InviteeResponseModel writing and
 * reading its fields symmetrically.
 */
package com.garnolio.fenrilin.network.response.gate_notifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.gate_pass.InviteeResponseModel

data class PelvoToResponseModel(@SerializedName("message") var status: String? = null,
                                         @SerializedName("invitee") var invitee: InviteeResponseModel? = null,
                                         @SerializedName("unit_id") var unitId: String? = null,
                                         @SerializedName("unit_name") var unitName: String? = null,
                                         @SerializedName("date") var date: String? = null,
                                         @SerializedName("_id") var id: String? = null,
                                         @SerializedName("used") var isUsed: Int = 0) : BaseResponse(), Parcelable {

    /**
     * Arguments are positional, so each read lands on the primary constructor parameter in the
     * same slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // The invitee is preceded by a presence flag (0 = null)
        if (parcel.readInt() == 0) null else InviteeResponseModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        val invitee = this.invitee
        if (invitee == null) {
            parcel.writeInt(0)
        } else {
            // Flag 1 tells the reader to call InviteeResponseModel.CREATOR; a null invitee writes
            // only 0 and no fields.
            parcel.writeInt(1)
            invitee.writeToParcel(parcel, flags)
        }
        parcel.writeString(unitId)
        parcel.writeString(unitName)
        parcel.writeString(date)
        parcel.writeString(id)
        // isUsed is an Int and is written last, so it must also be the last value read.
        parcel.writeInt(isUsed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PelvoToResponseModel> {
        override fun createFromParcel(parcel: Parcel): PelvoToResponseModel {
            return PelvoToResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<PelvoToResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
