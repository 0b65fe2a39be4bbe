/*
 * Holds one district's id, name and nested community list, which Gson fills from JSON through the
 * SerializedName keys, and turns itself into an Android Parcel and back. writeToParcel and the
 * Parcel constructor must keep the same field order: id, name, then a presence flag, the count and
 * each community.
 */
package com.garnolio.fenrilin.network.response.authentication

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

import java.util.ArrayList

data class DistrictResponseModel(
    @SerializedName("_id") var id : String? = null,
    @SerializedName("name") var name : String? = null,
    @SerializedName("communities") var communities : ArrayList<CommunityResponseModel>? = null
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<CommunityResponseModel>(size)
            // Items come back in the order they were written, so a list of two is laid out as 1,
            // 2, first community, second community.
            repeat(size) { list.add(CommunityResponseModel.CREATOR.createFromParcel(parcel)) }
            list
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The local copy lets the mutable property smart-cast to non-null for the size and loop
        // below.
        val communities = communities
        if (communities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(communities.size)
            for (community in communities) {
                community.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up that static field to rebuild
     * parcelled objects of this type.
     */
    companion object CREATOR : Parcelable.Creator<DistrictResponseModel> {
        override fun createFromParcel(parcel: Parcel): DistrictResponseModel {
            return DistrictResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<DistrictResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
