/*
 * Holds one payment installment as five nullable strings and flattens it into an Android Parcel so
 * it can be passed between components. The Parcel constructor reads the fields back by position
 * only, in the same order that writeToParcel writes them.
 */
package com.garnolio.fenrilin.domain.payment_plan.marakez

import android.os.Parcel
import android.os.Parcelable

data class Installment(
    var type: String? = null,
    var paidAmount: String? = null,
    var installmentDate: String? = null,
    var category: String? = null,
    var amount: String? = null
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly, or every later field gets the wrong value.
     * A null string comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(paidAmount)
        parcel.writeString(installmentDate)
        parcel.writeString(category)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Installment> = object : Parcelable.Creator<Installment> {
            override fun createFromParcel(parcel: Parcel): Installment {
                return Installment(parcel)
            }

            override fun newArray(size: Int): Array<Installment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
