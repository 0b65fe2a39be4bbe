/*
 * Describes one pass type (identifier, allowance, day count and names), filled from JSON by Gson
 * and made Parcelable. The strings go into the parcel directly. Each nullable Int is written
 * behind a presence flag, so a missing value survives the round trip instead of becoming a number.
 * The Creator must read the fields in exactly the order writeToParcel writes them.
 */
package com.garnolio.fenrilin.network.response.gate_pass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class PassTypeItemResponseModel(
    @SerializedName("_id")
    var _id: String? = null,

    @SerializedName("allowance")
    var allowance: Int? = null,

    @SerializedName("days")
    var days: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("name_ar")
    var name_ar: String? = null
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        // Example: null writes only 0, while 5 writes 1 then 5, matching the one or two ints the
        // Creator reads.
        if (allowance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            allowance?.let { parcel.writeInt(it) }
        }
        if (days == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // let only unwraps the var for the compiler; this branch already knows days is
            // non-null.
            days?.let { parcel.writeInt(it) }
        }
        parcel.writeString(name)
        parcel.writeString(name_ar)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PassTypeItemResponseModel> {
        override fun createFromParcel(parcel: Parcel): PassTypeItemResponseModel {
            // Each nullable Int is preceded by a presence flag (0 = null)
            return PassTypeItemResponseModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<PassTypeItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassTypeItemResponseModel> = Creator()
    }
}
