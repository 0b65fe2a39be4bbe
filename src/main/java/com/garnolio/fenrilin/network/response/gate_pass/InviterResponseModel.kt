/*
 * Carries the inviter's identity and unit details, filled from JSON by Gson under the
 * SerializedName keys, and makes them Parcelable. writeToParcel writes the five nullable strings
 * in declaration order. The Creator reads them back in that order into the constructor's
 * positional parameters, so the two lists must change together.
 */
package com.garnolio.fenrilin.network.response.gate_pass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class InviterResponseModel(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("unit_name")
    var unit_name: String? = null,

    @SerializedName("unit_id")
    var unit_id: String? = null,

): BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(unit_name)
        parcel.writeString(unit_id)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InviterResponseModel> {
        override fun createFromParcel(parcel: Parcel): InviterResponseModel {
            // Arguments map by position: id, name, email, unit_name, unit_id.
            return InviterResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<InviterResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviterResponseModel> = Creator()
    }
}
