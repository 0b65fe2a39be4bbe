/*
 * Holds a user id and name parsed by Gson from the JSON keys in SerializedName and makes them
 * Parcelable. writeToParcel writes userId then name, and createFromParcel reads them back in that
 * order into the constructor.
 */
package com.garnolio.fenrilin.network.response.social

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class    MaybeItemResponseModel(

    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("name") var name: String? = null

): BaseResponse() , Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaybeItemResponseModel> = object : Parcelable.Creator<MaybeItemResponseModel> {
            override fun createFromParcel(parcel: Parcel): MaybeItemResponseModel {
                // Both reads are positional, and a string written as null reads back as null.
                return MaybeItemResponseModel(
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<MaybeItemResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
