/*
 * Wraps a message, a list of BeachResponseModel items and an optional banner image from a
 * Gson-parsed response, and makes the whole structure Parcelable. The Parcel constructor reads
 * back exactly what writeToParcel wrote: the message, an item count followed by that many items
 * decoded through BeachResponseModel.CREATOR, and then a 0/1 flag guarding the banner.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class LanriNorResponseModel(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: ArrayList<BeachResponseModel> = arrayListOf(),
    @SerializedName("banner")
    var banner: ImagesObjectResponseModel? = null
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        arrayListOf<BeachResponseModel>().apply {
            // With a count of 3, three items are decoded in turn from the current parcel position;
            // a count of 0 gives an empty list, never null.
            val countOfItems = parcel.readInt()
            for (i in 0 until countOfItems) {
                this.add(BeachResponseModel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt().let {
            if (it == 0)
                null
            else
                ImagesObjectResponseModel.createFromParcel(parcel)
        }
    ) {
    }

    /**
     * data has a non-null type, so its size can be written without a guard.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // item count first, then each item
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The banner uses the same 0/1 presence flag as the constructor expects; a null banner
        // writes only the 0.
        if (banner == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            banner!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LanriNorResponseModel> {
        override fun createFromParcel(parcel: Parcel): LanriNorResponseModel {
            return LanriNorResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<LanriNorResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
