/*
 * Holds a Gson-parsed response made of a message and a list of invite entries, and lets it travel
 * through Android Parcels. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: the message, then a presence flag, then the list size and each entry.
 * Each entry is written and rebuilt through PelvoToResponseModel's own writeToParcel and CREATOR.
 */
package com.garnolio.fenrilin.network.response.gate_notifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class LantaLioResponseModel(@SerializedName("message") var message: String? = null,
                                          @SerializedName("invites") var invites: ArrayList<PelvoToResponseModel>? = null) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // The list is preceded by a presence flag (0 = null), then its size
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // Capacity is set from the size read back, so no resizing is needed while the loop
            // adds entries.
            val list = ArrayList<PelvoToResponseModel>(size)
            repeat(size) { list.add(PelvoToResponseModel.CREATOR.createFromParcel(parcel)) }
            list
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        val invites = this.invites
        if (invites == null) {
            parcel.writeInt(0)
        } else {
            // Flag 1 sends the reader into its else branch; an empty list writes 1 then 0 and
            // comes back as an empty list, not null.
            parcel.writeInt(1)
            parcel.writeInt(invites.size)
            for (invite in invites) {
                invite.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LantaLioResponseModel> {
        override fun createFromParcel(parcel: Parcel): LantaLioResponseModel {
            return LantaLioResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<LantaLioResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
