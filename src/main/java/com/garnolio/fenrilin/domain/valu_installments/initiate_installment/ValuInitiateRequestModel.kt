/*
 * Pairs an optional ValuInitiateRequestDataModel with an optional message as a Parcelable. After a
 * presence int, the nested model is written inline by its own writeToParcel, and then the message
 * follows. The constructor delegates to the nested CREATOR in the same order, so both classes'
 * layouts must stay in step.
 */
package com.garnolio.fenrilin.domain.valu_installments.initiate_installment

import android.os.Parcel
import android.os.Parcelable

data class ValuInitiateRequestModel(
    var data: ValuInitiateRequestDataModel? = null,
    var message: String? = null
): Parcelable {
    /**
     * The nested reader must consume exactly what the nested writer produced before readString
     * runs, or the message is read from the wrong position.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ValuInitiateRequestDataModel.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data!!.writeToParcel(parcel, flags)
        }
        // writeString takes null directly, so message needs no presence int.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuInitiateRequestModel> {
        override fun createFromParcel(parcel: Parcel): ValuInitiateRequestModel {
            return ValuInitiateRequestModel(parcel)
        }

        override fun newArray(size: Int): Array<ValuInitiateRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
