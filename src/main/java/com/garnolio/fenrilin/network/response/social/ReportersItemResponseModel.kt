/*
 * Holds a reporter's id, name and email, with username taken from the JSON key "name". It parcels
 * the three nullable strings in a fixed order that the Parcel constructor reads back in the same
 * sequence.
 */
package com.garnolio.fenrilin.network.response.social

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ReportersItemResponseModel(
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("name") var username: String? = null,
    @SerializedName("email") var email: String? = null,
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The order userId, username, email must match the constructor's reads. writeString tolerates
     * null, so no presence flags are needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportersItemResponseModel> {
            override fun createFromParcel(parcel: Parcel): ReportersItemResponseModel {
                return ReportersItemResponseModel(parcel)
            }

            override fun newArray(size: Int): Array<ReportersItemResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
