/*
 * Maps the JSON keys user_id, email and user_type onto three nullable strings and makes the result
 * Parcelable, so a parsed value can be passed between Android components.
 */
package com.garnolio.fenrilin.network.response.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddedByResponseModel(
    @SerializedName("user_id")
    val userId: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("user_type")
    val userType: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AddedByResponseModel> {
        /**
         * The read order must match writeToParcel exactly: userId, email, userType. readString
         * returns null where null was written, so missing fields stay null after the round trip.
         */
        override fun createFromParcel(parcel: Parcel): AddedByResponseModel {
            return AddedByResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddedByResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(email)
        parcel.writeString(userType)
    }
}
