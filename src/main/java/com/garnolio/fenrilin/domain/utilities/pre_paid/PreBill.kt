/*
 * Carries one prepaid payment record across Android Parcels: its text fields plus an optional list
 * of per-invoice details. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back by position in that same order. Each item in the nested
 * list is handed to PrePaymentDetails to write or read. Any reordered or added field must change
 * in both methods alike, or values land in the wrong properties.
 */
package com.garnolio.fenrilin.domain.utilities.pre_paid

import android.os.Parcel
import android.os.Parcelable

data class PreBill(
        val paymentId: String? = null,
        var receiptNumber: String? = null,
        var paymentTimestamp: String? = null,
        var transactionAmount: String? = null,
        var paymentType: String? = null,
        var referenceNumber: String? = null,
        var totalInvoicedAmount: String? = null,
        var totalAdvanceAmount: String? = null,
        var paymentChannel: String? = null,
        var currencySymbol: String? = null,
        var status: String? = null,
        var balanceBefore: String? = null,
        var balanceAfter: String? = null,
        var lastReadingDate: String? = null,
        var meterSerial: String? = null,
        var paymentDetails : ArrayList<PrePaymentDetails>? = null) : Parcelable{


    override fun describeContents() = 0
    /**
     * flags is passed unchanged to each nested detail's writeToParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(paymentId)
            writeString(receiptNumber)
            writeString(paymentTimestamp)
            writeString(transactionAmount)
            writeString(paymentType)
            writeString(referenceNumber)
            writeString(totalInvoicedAmount)
            writeString(totalAdvanceAmount)
            writeString(paymentChannel)
            writeString(currencySymbol)
            writeString(status)
            writeString(balanceBefore)
            writeString(balanceAfter)
            writeString(lastReadingDate)
            writeString(meterSerial)
            // 0 marks a null list; otherwise 1, the size and then the items
            if (paymentDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(paymentDetails!!.size)
                // Items are written back to back with no per-item marker, so the reader must call
                // PrePaymentDetails.createFromParcel exactly size times.
                paymentDetails!!.onEach { it.writeToParcel(out, flags) }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PreBill> {
        override fun createFromParcel(parcel: Parcel): PreBill {
            return parcel.run {
                // Arguments are positional: each readString matches the writeString at the same
                // place in writeToParcel, first paymentId, last meterSerial.
                PreBill(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (parcel.readInt() == 0) null else ArrayList<PrePaymentDetails>().apply {
                            repeat(parcel.readInt()) {
                                add(PrePaymentDetails.createFromParcel(parcel))
                            }
                        })
            }
        }

        override fun newArray(size: Int): Array<PreBill?> = arrayOfNulls(size)
    }
}
