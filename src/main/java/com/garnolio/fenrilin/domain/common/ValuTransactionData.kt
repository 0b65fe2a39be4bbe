/*
 * Holds five optional text fields of a transaction and moves them through an Android Parcel as
 * plain strings. writeToParcel and the secondary constructor must keep the same order: amount,
 * typePayment, invoiceType, year, id. The parcel carries no field names.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

data class ValuTransactionData(
    var amount: String? = null,
    var typePayment: String? = null,
    var invoiceType: String? = null,
    var year: String? = null,
    var id: String? = null
) : Parcelable {
    /**
     * readString returns null for a string written as null, so no presence markers are needed,
     * unlike the numeric fields in ScheduleItem.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        dest.writeString(typePayment)
        dest.writeString(invoiceType)
        dest.writeString(year)
        dest.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuTransactionData> {
        override fun createFromParcel(parcel: Parcel): ValuTransactionData {
            return ValuTransactionData(parcel)
        }

        override fun newArray(size: Int): Array<ValuTransactionData?> {
            return arrayOfNulls(size)
        }
    }
}
