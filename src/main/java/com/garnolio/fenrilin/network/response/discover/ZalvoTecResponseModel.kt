/*
 * Holds a discover listings response: an optional max capacity flag, three lists of listing items
 * (filled from "business_listings", "data" and "result") and a list of ads, filled by Gson and
 * carried as a Parcelable. writeToParcel and createFromParcel must agree field by field: the
 * nullable flag comes first, then the four lists in constructor order, each written as a count
 * followed by its items. readList reads all four lists, taking the creator that rebuilds each
 * item.
 */
package com.garnolio.fenrilin.network.response.discover

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.AdsItemResponseModel

data class ZalvoTecResponseModel(
    @SerializedName("max_capacity")
    var maxCapacity: Boolean? = null,
    @SerializedName("business_listings")
    var businessListings: ArrayList<ZalvoTecDataResponseModel> = ArrayList(),
    @SerializedName("data")
    var data: ArrayList<ZalvoTecDataResponseModel> = ArrayList(),
    @SerializedName("result")
    var businessListingsFavourite: ArrayList<ZalvoTecDataResponseModel> = ArrayList(),
    @SerializedName("advertising")
    var advertising: ArrayList<AdsItemResponseModel> = ArrayList(),
) : BaseResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<ZalvoTecResponseModel> {
        override fun createFromParcel(parcel: Parcel): ZalvoTecResponseModel {
            // The flag takes one or two ints: a presence marker, then the value only if present,
            // so null is a single 0, false is 1, 0 and true is 1, 1.
            val maxCapacity = parcel.let {
                when (it.readInt()) {
                    0 -> null
                    else -> it.readInt() != 0
                }
            }
            // These positional arguments are businessListings, data, businessListingsFavourite and
            // advertising, the same order that writeToParcel uses.
            return ZalvoTecResponseModel(
                maxCapacity,
                readList(parcel, ZalvoTecDataResponseModel.CREATOR),
                readList(parcel, ZalvoTecDataResponseModel.CREATOR),
                readList(parcel, ZalvoTecDataResponseModel.CREATOR),
                readList(parcel, AdsItemResponseModel.CREATOR)
            )
        }

        override fun newArray(size: Int): Array<ZalvoTecResponseModel?> {
            return arrayOfNulls(size)
        }

        // Lists are stored as a size followed by the items, with no per-item null marker.
        private fun <T> readList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T> {
            val size = parcel.readInt()
            val list = ArrayList<T>(size)
            repeat(size) {
                list.add(creator.createFromParcel(parcel))
            }
            return list
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(maxCapacity.let {
            when (it) {
                null -> 0
                else -> 1
            }
        })
        maxCapacity?.let {
            out.writeInt(
                when (it) {
                    true -> 1
                    else -> 0
                }
            )
        }
        // Each list writes its size before its items, as readList expects, so an empty list writes
        // only a 0.
        out.writeInt(businessListings.size)
        businessListings.forEach { it.writeToParcel(out, flags) }
        out.writeInt(data.size)
        data.forEach { it.writeToParcel(out, flags) }
        out.writeInt(businessListingsFavourite.size)
        businessListingsFavourite.forEach { it.writeToParcel(out, flags) }
        out.writeInt(advertising.size)
        advertising.forEach { it.writeToParcel(out, flags) }
    }
}
