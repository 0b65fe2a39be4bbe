/*
 * Wraps one optional result item under the "result" JSON key and makes it Parcelable. Its parcel
 * layout is one presence flag followed, when set, by the item's own layout, so the two formats
 * nest. Reading delegates to the item's CREATOR, which consumes exactly the fields the item wrote.
 */
package com.garnolio.fenrilin.network.response.public_area.general

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class GeneralIxraNexResponseModel(

    @field:SerializedName("result")
    var result: GeneralIxraNexItemResponseModel? = null

) : BaseResponse(), Parcelable {

    /**
     * For a result with url_app "x" and a null url_version, the parcel holds 1, "x", 0, and this
     * constructor reads back an item with those same values. A leading 0 gives a null result and
     * reads nothing further.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else GeneralIxraNexItemResponseModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marker tells whether the result model follows
        val result = result
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The item writes its URL and version after the marker, matching what
            // GeneralIxraNexItemResponseModel.CREATOR reads.
            result.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeneralIxraNexResponseModel> {

            override fun createFromParcel(parcel: Parcel): GeneralIxraNexResponseModel {
                return GeneralIxraNexResponseModel(parcel)
            }

            override fun newArray(size: Int): Array<GeneralIxraNexResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
