/*
 * Holds one cheque record as fourteen nullable strings and lets Android move it through a Parcel.
 * writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel reads them
 * back positionally into the primary constructor, so both sides must keep exactly the same field
 * order.
 */
package com.garnolio.fenrilin.domain.payment_plan.dorra_payment_plan

import android.os.Parcel
import android.os.Parcelable

/**
 * Fields default to empty strings but stay nullable, because readString can hand back null when
 * null was written.
 */
data class Cheque (
    var unitId: String? = "",
    var value: String? = "",
    var currCode: String? = "",
    var currencyName: String? = "",
    var controlName: String? = "",
    var paper: String? = "",
    var paperName: String? = "",
    var dueDate: String? = "",
    var dueDateFormatted: String? = "",
    var no: String? = "",
    var bankDrownon: String? = "",
    var collectionValue: String? = "",
    var collectedAt: String? = "",
    var paymentNote: String? = ""
): Parcelable {

    /**
     * Each writeString pairs with the readString at the same position in createFromParcel; adding
     * or reordering a field on only one side shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unitId)
        parcel.writeString(value)
        parcel.writeString(currCode)
        parcel.writeString(currencyName)
        parcel.writeString(controlName)
        parcel.writeString(paper)
        parcel.writeString(paperName)
        parcel.writeString(dueDate)
        parcel.writeString(dueDateFormatted)
        parcel.writeString(no)
        parcel.writeString(bankDrownon)
        parcel.writeString(collectionValue)
        parcel.writeString(collectedAt)
        parcel.writeString(paymentNote)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android uses when
     * unparcelling, and DorraPaymentPlan calls it directly.
     */
    companion object CREATOR : Parcelable.Creator<Cheque> {
        override fun createFromParcel(parcel: Parcel): Cheque {
            // Arguments are positional: the nth readString fills the nth constructor parameter,
            // matching the write order above.
            return Cheque(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Cheque?> {
            return arrayOfNulls(size)
        }
    }

}
