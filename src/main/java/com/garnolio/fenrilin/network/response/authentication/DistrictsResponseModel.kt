/*
 * Wraps a districts response: a message, a district list read from the JSON key "result" into
 * cities, and the registration_info string kept as communityInfo. It parcels itself in a fixed
 * order: message, then a list flag, count and districts, then communityInfo. The constructor reads
 * back in that same order.
 */
package com.garnolio.fenrilin.network.response.authentication

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

import java.util.ArrayList

data class DistrictsResponseModel(
    @SerializedName("message") var message : String? = null,
    @SerializedName("result") var cities : ArrayList<DistrictResponseModel>? = null,
    @SerializedName("registration_info") var communityInfo : String? = null
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // A leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<DistrictResponseModel>(size)
            // Each district is rebuilt by its own parcel constructor, which also reads that
            // district's communities, so nested lists unpack in turn.
            repeat(size) { list.add(DistrictResponseModel.CREATOR.createFromParcel(parcel)) }
            list
        },
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The local copy lets the mutable property smart-cast to non-null.
        val cities = cities
        if (cities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cities.size)
            for (city in cities) {
                city.writeToParcel(parcel, flags)
            }
        }
        // Written after the whole district list, so it matches the constructor's last read.
        parcel.writeString(communityInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find the creator it needs to unparcel this type.
     */
    companion object CREATOR : Parcelable.Creator<DistrictsResponseModel> {
        override fun createFromParcel(parcel: Parcel): DistrictsResponseModel {
            return DistrictsResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<DistrictsResponseModel?> {
            return arrayOfNulls(size)
        }
    }


}
