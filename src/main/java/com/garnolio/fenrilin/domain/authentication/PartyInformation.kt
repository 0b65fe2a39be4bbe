/*
 * Carries a party's name parts, party name, type and number as nullable strings through Android
 * Parcels: writeToParcel writes the six strings in a fixed order, Creator reads them back in that
 * order, and CREATOR exposes it to the platform.
 */
package com.garnolio.fenrilin.domain.authentication

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.BaseResponse

data class PartyInformation(
    var personFirstName: String? = null,

    var personLastName: String? = null,

    var personMiddleName: String? = null,

    var PartyName: String? = null,

    var partyType: String? = null,

    var partyNumber: String? = null
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.personFirstName)
        out.writeString(this.personLastName)
        out.writeString(this.personMiddleName)
        out.writeString(this.PartyName)
        out.writeString(this.partyType)
        out.writeString(this.partyNumber)
    }

    class Creator : Parcelable.Creator<PartyInformation> {
        override fun createFromParcel(parcel: Parcel): PartyInformation {
            // Parcels carry no field names, so these reads must follow the write order above;
            // named arguments run in listed order, so moving a line would shift values between
            // fields.
            return PartyInformation(
                    personFirstName = parcel.readString(),
                    personLastName = parcel.readString(),
                    personMiddleName = parcel.readString(),
                    PartyName = parcel.readString(),
                    partyType = parcel.readString(),
                    partyNumber = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PartyInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartyInformation> = PartyInformation.Creator()
    }

}
