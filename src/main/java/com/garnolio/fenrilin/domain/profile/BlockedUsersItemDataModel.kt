/*
 * Carries memberId, flag and id across an Android Parcel: writeToParcel writes them in that order,
 * and CREATOR hands the Parcel to the secondary constructor, which reads them back in the same
 * order.
 */
package com.garnolio.fenrilin.domain.profile

import android.os.Parcel
import android.os.Parcelable

data class BlockedUsersItemDataModel(
    val memberId: String? = null,
    val flag: String? = null,
    val id: String? = null
): Parcelable {
    /**
     * Swapping any read here without also changing writeToParcel would put each value into the
     * wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(flag)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlockedUsersItemDataModel> {
        override fun createFromParcel(parcel: Parcel): BlockedUsersItemDataModel {
            return BlockedUsersItemDataModel(parcel)
        }

        override fun newArray(size: Int): Array<BlockedUsersItemDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
