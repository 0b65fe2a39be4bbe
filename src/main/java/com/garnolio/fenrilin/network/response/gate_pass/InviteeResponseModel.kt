/*
 * Carries one invitee's gate-pass details, filled from JSON by Gson under the SerializedName keys,
 * and lets them travel between Android components as a Parcelable. writeToParcel writes the seven
 * nullable strings in declaration order. The nested Creator reads them back in that same order and
 * passes them to the constructor by position. Adding, removing or reordering a property means
 * changing both sides together, or every later value lands in the wrong field.
 */
package com.garnolio.fenrilin.network.response.gate_pass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class InviteeResponseModel(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("start_date")
    var start_date: String? = null,

    @SerializedName("pass_type")
    var pass_type: String? = null,

    @SerializedName("pass_type_ar")
    var pass_type_ar: String? = null,

    @SerializedName("pass_days")
    var pass_days: String? = null,

    @SerializedName("remarks")
    var remarks: String? = null,

    @SerializedName("guest_NID")
    var guest_NID: String? = null,

    ): BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(start_date)
        parcel.writeString(pass_type)
        parcel.writeString(pass_type_ar)
        parcel.writeString(pass_days)
        parcel.writeString(remarks)
        parcel.writeString(guest_NID)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InviteeResponseModel> {
        override fun createFromParcel(parcel: Parcel): InviteeResponseModel {
            return InviteeResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<InviteeResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteeResponseModel> = Creator()
    }
}
