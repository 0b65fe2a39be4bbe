/*
 * Holds a refresh reply that Gson fills from the JSON keys status_code and identity, with identity
 * becoming badgeItem. The reply can be passed through a Parcel as the status code, then a presence
 * flag and the nested item.
 */
package com.garnolio.fenrilin.domain.identity_badge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RefreshBadge(
    @SerializedName("status_code")
    var status_code: Int = 0,
    @SerializedName("identity")
    var badgeItem: MivoDorItem? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else MivoDorItem.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status_code)
        // A 0 flag on its own marks a missing item, so the reader skips the nested read.
        if (badgeItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badgeItem!!.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefreshBadge> {
        override fun createFromParcel(parcel: Parcel): RefreshBadge {
            return RefreshBadge(parcel)
        }

        override fun newArray(size: Int): Array<RefreshBadge?> {
            return arrayOfNulls(size)
        }
    }
}
