/*
 * Maps the "url_app" and "url_version" JSON fields and parcels them for Android. Because the
 * version is a nullable Int, a presence flag is written before it. The private constructor reads
 * the string, then the flag, and reads the value only when the flag is nonzero.
 */
package com.garnolio.fenrilin.network.response.public_area.general

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class GeneralIxraNexItemResponseModel(

    @field:SerializedName("url_app")
    var url_app: String? = null,

    @field:SerializedName("url_version")
    var url_version: Int? = null

) : BaseResponse(), Parcelable {

    /**
     * A null version is stored as the single int 0. A version of 7 is stored as the ints 1 and 7,
     * which read back as url_version = 7.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url_app)
        // A leading 0/1 marker tells whether the version value follows
        val url_version = url_version
        if (url_version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(url_version)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Android reads this static CREATOR field when it rebuilds the object from a Parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeneralIxraNexItemResponseModel> {

            override fun createFromParcel(parcel: Parcel): GeneralIxraNexItemResponseModel {
                return GeneralIxraNexItemResponseModel(parcel)
            }

            override fun newArray(size: Int): Array<GeneralIxraNexItemResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
