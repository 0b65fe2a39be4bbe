/*
 * Holds one entry of a likes list, filled by Gson from the JSON keys in SerializedName, and lets
 * it cross Android components as a Parcelable. writeToParcel writes the five nullable strings in
 * constructor order, and CREATOR reads them back in that same order, so both sequences must stay
 * aligned.
 */
package com.garnolio.fenrilin.network.response.social

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class LikesItemResponseModel (

    @SerializedName("_id") var posId : String? = null,
    @SerializedName("user_id") var user_id: String? = null,
    @SerializedName("user_email") var user_email : String? = null,
    @SerializedName("name") var userName : String? = null,
    @SerializedName("member_type") var memberType : String? = null

): BaseResponse() , Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(posId)
        out.writeString(user_id)
        out.writeString(user_email)
        out.writeString(userName)
        out.writeString(memberType)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LikesItemResponseModel> = object : Parcelable.Creator<LikesItemResponseModel> {
            override fun createFromParcel(parcel: Parcel): LikesItemResponseModel {
                // Values are matched by position only, so a field reordered here or in
                // writeToParcel silently swaps data between properties.
                return LikesItemResponseModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<LikesItemResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
