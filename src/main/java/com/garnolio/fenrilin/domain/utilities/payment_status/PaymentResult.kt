/*
 * Carries a payment outcome (next actions, a transaction list, an order and details) and flattens
 * it into an Android Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order. The
 * list and both nested objects are preceded by an int flag, 0 for null and 1 for present, while
 * the string is written directly. Transaction items and nested objects write themselves into the
 * same parcel, so any change to the field order on one side must be mirrored on the other.
 */
package com.garnolio.fenrilin.domain.utilities.payment_status

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class PaymentResult(
    val nextActions: String? = null,
    val transactions: ArrayList<PaymentTransactionsItem?>? = null,
    val paymentOrder: PaymentOrder? = null,
    val paymentDetails: PaymentDetails? = null

) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag; the list also carries its size.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The size follows the presence flag, so a list [item, null] is written as 1, 2, 1,
            // item fields, 0 and is rebuilt here with capacity 2.
            val size = parcel.readInt()
            ArrayList<PaymentTransactionsItem?>(size).apply {
                repeat(size) {
                    add(if (parcel.readInt() == 0) null else PaymentTransactionsItem.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcelableCreator<PaymentOrder>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PaymentDetails.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nextActions)
        if (transactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transactions.size)
            // A null entry in the list still gets a 0 flag, so the list length and the positions
            // of its entries survive the round trip.
            for (item in transactions) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        if (paymentOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentOrder.writeToParcel(parcel, flags)
        }
        if (paymentDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentDetails.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks this object up by the name CREATOR when it unparcels a PaymentResult, and
     * newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<PaymentResult> {
        override fun createFromParcel(parcel: Parcel): PaymentResult {
            return PaymentResult(parcel)
        }

        override fun newArray(size: Int): Array<PaymentResult?> {
            return arrayOfNulls(size)
        }
    }
}
