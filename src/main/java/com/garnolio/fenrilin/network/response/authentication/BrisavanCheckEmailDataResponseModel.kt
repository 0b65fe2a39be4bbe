/*
 * Holds the email check result: a nullable exist flag and nested party details, filled by Gson
 * from the exist and party_information keys and passed between Android components as a Parcel. The
 * Parcel holds no field names, so writeToParcel and the Parcel constructor must keep the same
 * field order and presence flags.
 */
package com.garnolio.fenrilin.network.response.authentication

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class BrisavanCheckEmailDataResponseModel
    (
        @field:SerializedName("exist")
        var exist: Boolean? = null,

        @field:SerializedName("party_information")
        var partyInformation: PartyInformationResponseModel? = PartyInformationResponseModel(),

        ) : BaseResponse(), Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readInt()
            .let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else PartyInformationResponseModel.CREATOR.createFromParcel(parcel) }
    ) {
    }

    // Writes exist as a flag followed by a 0/1 int, so true gives 1,1, false gives 1,0 and null
    // gives a single 0. The nested model is written inline after its own flag, which tells the
    // reader whether to call PartyInformationResponseModel.CREATOR.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (exist == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (exist!!) 1 else 0)
        }
        if (partyInformation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            partyInformation!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrisavanCheckEmailDataResponseModel> {
        override fun createFromParcel(parcel: Parcel): BrisavanCheckEmailDataResponseModel {
            return BrisavanCheckEmailDataResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<BrisavanCheckEmailDataResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
