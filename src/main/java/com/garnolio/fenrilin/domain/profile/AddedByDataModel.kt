/*
 * Carries userId, email and userType across an Android Parcel: writeToParcel stores them in that
 * order, and CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.garnolio.fenrilin.domain.profile

import android.os.Parcel
import android.os.Parcelable

data class AddedByDataModel(
    val userId: String? = null,
    val email: String? = null,
    val userType: String? = null
): Parcelable {
    /**
     * Reads run left to right and must mirror the order in writeToParcel; null strings survive the
     * round trip as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(email)
        parcel.writeString(userType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddedByDataModel> {
        override fun createFromParcel(parcel: Parcel): AddedByDataModel {
            return AddedByDataModel(parcel)
        }

        override fun newArray(size: Int): Array<AddedByDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
