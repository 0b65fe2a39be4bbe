/*
 * Carries userId, text and ts as optional strings across an Android Parcel, written by
 * writeToParcel and restored through CREATOR and the Parcel constructor in one fixed order.
 */
package com.garnolio.fenrilin.domain.profile

import android.os.Parcel
import android.os.Parcelable

data class LastMsgDataModel(
    val userId: String? = null,
    val text: String? = null,
    val ts: String? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * This order is the layout: the Parcel constructor reads userId, text and ts in exactly this
     * sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(text)
        parcel.writeString(ts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LastMsgDataModel> {
        override fun createFromParcel(parcel: Parcel): LastMsgDataModel {
            return LastMsgDataModel(parcel)
        }

        override fun newArray(size: Int): Array<LastMsgDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
