/*
 * Carries a nullable exist flag and nullable party information and copies them through an Android
 * Parcel. Each value is marked with a presence int so that null survives the round trip. The
 * parcel constructor must read values in exactly the order writeToParcel writes them.
 */
package com.garnolio.fenrilin.domain.authentication

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.network.response.BaseResponse

data class BrisavanCheckEmailData(

        var exist: Boolean? = null,
        var partyInformation: PartyInformation? = PartyInformation()

) : BaseResponse(), Parcelable {
    /**
     * With exist = false and partyInformation = null, the parcel holds 1, 0, 0. The first 1 says
     * exist is present, the 0 decodes to false, and the last 0 yields null partyInformation.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() != 0) PartyInformation.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // each nullable value is preceded by a presence flag
        val exist = this.exist
        if (exist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (exist) 1 else 0)
        }
        val partyInformation = this.partyInformation
        if (partyInformation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partyInformation.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrisavanCheckEmailData> {
        override fun createFromParcel(parcel: Parcel): BrisavanCheckEmailData {
            return BrisavanCheckEmailData(parcel)
        }

        override fun newArray(size: Int): Array<BrisavanCheckEmailData?> {
            return arrayOfNulls(size)
        }
    }
}
