/*
 * Holds an invoice amount and the amount paid against it, parcelled as two strings in that order.
 * PreBill writes these inline after its list size.
 */
package com.garnolio.fenrilin.domain.utilities.pre_paid

import android.os.Parcel
import android.os.Parcelable

data class PrePaymentDetails(
        val invoiceAmount: String? = null,
        var paidAmount: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) : Unit = with(out){
            writeString(invoiceAmount)
            writeString(paidAmount)
    }

    companion object CREATOR : Parcelable.Creator<PrePaymentDetails> {
        override fun createFromParcel(parcel: Parcel): PrePaymentDetails {
            // Reads invoiceAmount then paidAmount, matching the order in writeToParcel; changing
            // either side alone swaps the two values.
            return parcel.run { PrePaymentDetails( readString(), readString() ) }
        }

        override fun newArray(size: Int): Array<PrePaymentDetails?> = arrayOfNulls(size)
    }
}
