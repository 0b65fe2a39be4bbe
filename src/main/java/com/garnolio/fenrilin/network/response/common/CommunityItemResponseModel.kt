/*
 * Holds one community membership entry mapped from JSON by Gson and copies it through an Android
 * Parcel. writeToParcel writes five strings, verified as an int, and two more strings. It then
 * writes verified_id and first_login, each behind a presence marker. createFromParcel reads the
 * same sequence back by position.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class CommunityItemResponseModel(
        @SerializedName("community_id") var community_id: String? = null,
        @SerializedName("member_id") var member_id: String? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("community_name") var community_name: String? = null,
        @SerializedName("community_name_ar") var community_name_ar: String? = null,
        @SerializedName("verified") var verified: Boolean = false,
        @SerializedName("_id") var id: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("verified_id") var verified_id: Int? = null,
        @SerializedName("first_login") var first_login: Boolean? = null
) : BaseResponse(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(community_id)
        out.writeString(member_id)
        out.writeString(status)
        out.writeString(community_name)
        out.writeString(community_name_ar)
        // Stored as 1 or 0, and the reader takes any non-zero int as true.
        out.writeInt(if (verified) 1 else 0)
        out.writeString(id)
        out.writeString(name)
        // Nullable values are preceded by a 0/1 presence marker
        val verified_id = verified_id
        if (verified_id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(verified_id)
        }
        val first_login = first_login
        if (first_login == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // This keeps three states apart: true writes 1 then 1, false writes 1 then 0, and null
            // writes only 0.
            out.writeInt(if (first_login) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityItemResponseModel> {
        override fun createFromParcel(parcel: Parcel): CommunityItemResponseModel {
            // Arguments are read in constructor order, which must match the write order. Since
            // most fields are strings, a change in order would not fail but would put values into
            // the wrong fields. The last two arguments read their marker first, and the value only
            // when the marker is non-zero.
            return CommunityItemResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CommunityItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
