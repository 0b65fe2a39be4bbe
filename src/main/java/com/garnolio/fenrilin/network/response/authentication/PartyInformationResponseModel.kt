/*
 * Carries the person and party details returned inside the email check, filled by Gson from JSON
 * keys and stored in a Parcel as six strings. No presence flags are needed because writeString and
 * readString carry null. The Parcel constructor depends only on position, so its argument order
 * must match writeToParcel.
 */
package com.garnolio.fenrilin.network.response.authentication

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class PartyInformationResponseModel
    (
        @field:SerializedName("person_first_name")
        var personFirstName: String? = null,

        @field:SerializedName("person_last_name")
        var personLastName: String? = null,

        @field:SerializedName("person_middle_name")
        var personMiddleName: String? = null,

        @field:SerializedName("Party_Name")
        var PartyName: String? = null,

        @field:SerializedName("party_type")
        var partyType: String? = null,

        @field:SerializedName("party_number")
        var partyNumber: String? = null,

        ) : BaseResponse(), Parcelable {
    // Arguments bind by position: first name, last name, middle name, party name, party type,
    // party number. Reordering or adding a field here without the same change in writeToParcel
    // shifts every later value into the wrong property.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(personFirstName)
        parcel.writeString(personLastName)
        parcel.writeString(personMiddleName)
        parcel.writeString(PartyName)
        parcel.writeString(partyType)
        parcel.writeString(partyNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartyInformationResponseModel> {
        override fun createFromParcel(parcel: Parcel): PartyInformationResponseModel {
            return PartyInformationResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<PartyInformationResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
