/*
 * Holds author details for a truck permit, parsed by Gson from member_id, name, email and mobile,
 * and makes them Parcelable. Every property is nullable and defaults to null, so the class can be
 * built with no arguments.
 */
package com.garnolio.fenrilin.network.response.truck_permit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TruckPermitAuthorResponseModel(
    @SerializedName("member_id")
    var memberId: String? = null,
    @SerializedName("name")
    var username: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null
): Parcelable {
    /**
     * These reads take no non-null assertion, so a null written by writeToParcel comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(mobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TruckPermitAuthorResponseModel> {
        override fun createFromParcel(parcel: Parcel): TruckPermitAuthorResponseModel {
            return TruckPermitAuthorResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<TruckPermitAuthorResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
