/*
 * Holds a message, a status code and an optional list of badge items, with JSON keys set by
 * SerializedName, and flattens them into a Parcel. writeToParcel writes the message, the status
 * code and a 0/1 presence flag, then, when the list exists, its size and each item. The Parcel
 * constructor reads these back in the same order, so the two must change together.
 */
package com.garnolio.fenrilin.network.response.identity_badge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class  IdentityBadgesRequestModel(
    @SerializedName("message") var message: String? = null,
    @SerializedName("status_code") var status_code: Int =0,
    @SerializedName("identity") var badgeItems: List<MivoDorItemRequestModel>? = null,
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableListOf<MivoDorItemRequestModel>().apply {
                repeat(parcel.readInt()) {
                    add(MivoDorItemRequestModel.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(status_code)
        if (badgeItems==null){parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(badgeItems!!.size)
            badgeItems!!.forEach {
                it.writeToParcel(parcel,flags)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<IdentityBadgesRequestModel> {
        override fun createFromParcel(parcel: Parcel): IdentityBadgesRequestModel {
            return IdentityBadgesRequestModel(parcel)
        }

        override fun newArray(size: Int): Array<IdentityBadgesRequestModel?> {
            return arrayOfNulls(size)
        }
    }

}
