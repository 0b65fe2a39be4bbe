/*
 * Holds a server reply made of a message and an optional list of ValtaToResponseModel entries,
 * filled from JSON by Gson through the SerializedName keys. It also flattens itself into an
 * Android Parcel and back. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order: the message string, a presence flag, then the list size and each item. CREATOR
 * is the entry point Android uses to rebuild it.
 */
package com.garnolio.fenrilin.network.response.beach_pass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class BeachPassesResponseModel(
    @SerializedName("message") var message: String? = null,
    @SerializedName("invites") var invites: ArrayList<ValtaToResponseModel>? = null
) : BaseResponse(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // A leading 0 marks a null list; otherwise the size follows, then each item
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // The list is created with the size that was read, so it holds exactly that many items
            // before any are added.
            val list = ArrayList<ValtaToResponseModel>(size)
            for (i in 0 until size) {
                // Each item reads its own fields from the parcel in the same order writeToParcel
                // below wrote them.
                list.add(ValtaToResponseModel.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The property is copied to a local value so it can be smart-cast to non-null; a mutable
        // property cannot be.
        val invites = this.invites
        if (invites == null) {
            parcel.writeInt(0)
        } else {
            // An empty list still writes 1 and then a size of 0, so it is read back as an empty
            // list rather than null.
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

    companion object CREATOR : Parcelable.Creator<BeachPassesResponseModel> {
        override fun createFromParcel(parcel: Parcel): BeachPassesResponseModel {
            return BeachPassesResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<BeachPassesResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
