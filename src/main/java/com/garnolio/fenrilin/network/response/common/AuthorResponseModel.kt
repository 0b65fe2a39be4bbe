/*
 * Holds an author record that Gson fills from the JSON keys named in SerializedName, and carries
 * it as a Parcelable. writeToParcel writes five strings and then the mobile list in declaration
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class AuthorResponseModel(
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("admin_id")
    var adminId: String? = null,
    @SerializedName("name")
    var username: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("member_type")
    var memberType: String? = null,
    @SerializedName("mobile")
    var mobile: ArrayList<String>? = null
) : BaseResponse(), Parcelable {
    /**
     * createStringArrayList returns null when a null list was written, so a missing mobile stays
     * null instead of becoming empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(adminId)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(memberType)
        // The list is written with its own length prefix, so no separate count or flag is needed
        // here.
        parcel.writeStringList(mobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthorResponseModel> {
        override fun createFromParcel(parcel: Parcel): AuthorResponseModel {
            return AuthorResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<AuthorResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
