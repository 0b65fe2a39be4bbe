/*
 * Holds one invoice's details as nullable strings plus an optional integer ID, and implements
 * Parcelable so a Bill can be passed between Android components. writeToParcel writes an int
 * presence flag, then the ID only when present, then fourteen strings in constructor order.
 * createFromParcel reads them back in exactly that sequence, so both methods must change together,
 * or every later field shifts.
 */
package com.garnolio.fenrilin.domain.utilities

import android.os.Parcel
import android.os.Parcelable

data class Bill(val randomID: Int? = null,
                var invoiceNumber: String? = null,
                var meterSerial: String? = null,
                var issueDate: String? = null,
                var invoiceDate: String? = null,
                var consumptionValue:String? = null,
                var totalAmount: String? = null,
                var paidAmount: String? = null,
                var openAmount: String? = null,
                var serviceType: String? = null,
                var invoiceStatus: String? = null,
                var balanceBefore: String? = null,
                var balanceAfter: String? = null,
                var postUrl: String? = null,
                var jsUrl: String? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Bill> {
        /**
         * Kotlin evaluates arguments left to right, so the flag is read first and the strings
         * follow in write order; a null ID consumes one int (0), while ID 7 consumes two (1, then
         * 7).
         */
        override fun createFromParcel(parcel: Parcel): Bill {
            // randomID is preceded by a presence flag: 0 means null
            return Bill(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),
                parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<Bill?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The local copy is smart-cast to Int in the else branch for writeInt.
        val randomID = randomID
        if (randomID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(randomID)
        }
        // These fourteen writes mirror the fourteen readString calls in createFromParcel, one for
        // one.
        out.writeString(invoiceNumber)
        out.writeString(meterSerial)
        out.writeString(issueDate)
        out.writeString(invoiceDate)
        out.writeString(consumptionValue)
        out.writeString(totalAmount)
        out.writeString(paidAmount)
        out.writeString(openAmount)
        out.writeString(serviceType)
        out.writeString(invoiceStatus)
        out.writeString(balanceBefore)
        out.writeString(balanceAfter)
        out.writeString(postUrl)
        out.writeString(jsUrl)
    }
}
