/*
 * Carries a status code and at most one refreshed badge item, with JSON keys set by
 * SerializedName, and writes them to a Parcel. The status code goes first, then a 0/1 flag and, on
 * 1, the item's own fields. The Parcel constructor reads them back in that order.
 */
package com.garnolio.fenrilin.network.response.identity_badge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class  RefreshBadgeRequestModel(
    @SerializedName("status_code") var status_code: Int=0,
    @SerializedName("identity") var badgeItem: MivoDorItemRequestModel? = null
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            MivoDorItemRequestModel.CREATOR.createFromParcel(parcel)
        }) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status_code)
        // A null item costs one int, 0. Otherwise the flag 1 is followed directly by the item's
        // fields.
        if (badgeItem==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            badgeItem!!.writeToParcel(parcel,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RefreshBadgeRequestModel> {
        override fun createFromParcel(parcel: Parcel): RefreshBadgeRequestModel {
            return RefreshBadgeRequestModel(parcel)
        }

        override fun newArray(size: Int): Array<RefreshBadgeRequestModel?> {
            return arrayOfNulls(size)
        }
    }


}
