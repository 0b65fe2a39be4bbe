/*
 * Holds a reply with a message, a status code, an optional list of badge items and an optional
 * single item, and passes it between Android components as a Parcel. writeToParcel fixes the field
 * order, and the Parcel constructor, reached through CREATOR, must read fields back in exactly
 * that order. Each nullable field is preceded by an int flag: 0 for null, 1 for present.
 */
package com.garnolio.fenrilin.domain.identity_badge

import android.os.Parcel
import android.os.Parcelable

data class IdentityBadges(
    var message: String? = null,
    var status_code: Int = 0,
    var badgeItems: List<MivoDorItem>? = null,
    var badgeItem: MivoDorItem? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else mutableListOf<MivoDorItem>().apply {
            // The size is read once, when the range is built. A list written empty comes back as
            // an empty list, not null, because its flag was 1.
            for (i in 0 until parcel.readInt()) {
                add(
                    MivoDorItem.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }
        },
        if (parcel.readInt() == 0) null else MivoDorItem.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(status_code)
        if (badgeItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(badgeItems!!.size)
            for (item in badgeItems!!) {
                item.writeToParcel(parcel, flags)
            }
        }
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

    companion object CREATOR : Parcelable.Creator<IdentityBadges> {
        override fun createFromParcel(parcel: Parcel): IdentityBadges {
            return IdentityBadges(parcel)
        }

        override fun newArray(size: Int): Array<IdentityBadges?> {
            return arrayOfNulls(size)
        }
    }

}
