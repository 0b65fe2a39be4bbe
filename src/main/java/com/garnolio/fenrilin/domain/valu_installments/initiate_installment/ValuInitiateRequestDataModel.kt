/*
 * Wraps an optional Long id as a Parcelable, writing a presence int and then, only when the id is
 * set, the long; the private constructor reads that sequence back through CREATOR.
 */
package com.garnolio.fenrilin.domain.valu_installments.initiate_installment

import android.os.Parcel
import android.os.Parcelable

data class ValuInitiateRequestDataModel(
    var id: Long? = null
): Parcelable {
    /**
     * A flag of 0 yields a null id and reads no long, matching the single int written for a null
     * id.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuInitiateRequestDataModel> {
        override fun createFromParcel(parcel: Parcel): ValuInitiateRequestDataModel {
            return ValuInitiateRequestDataModel(parcel)
        }

        override fun newArray(size: Int): Array<ValuInitiateRequestDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
