/*
 * Holds one transaction's amounts, creation time, currency, id, status and type, and makes them
 * Parcelable so they can be passed between Android components. writeToParcel writes two
 * flag-prefixed doubles and then five strings in constructor order, and createFromParcel reads
 * them back in that same order. Changing the order or adding a field on one side only makes every
 * later read return the wrong value.
 */
package com.garnolio.fenrilin.domain.valu_installments.authentication_receipt

import android.os.Parcel
import android.os.Parcelable

data class ValuAuthReceiptTransactionModel(
        var amount : Double? = null,
        var amountRefunded : Double? = null,
        var creationTime : String? = null,
        var currency : String? = null,
        var transactionId : String? = null,
        var status : String? = null,
        var type : String? = null
) : Parcelable {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<ValuAuthReceiptTransactionModel> {
        override fun createFromParcel(parcel: Parcel): ValuAuthReceiptTransactionModel {
            // When a flag reads 0, the double is skipped. For example, a null amount was written
            // as a lone 0, so the next read is amountRefunded's flag.
            return ValuAuthReceiptTransactionModel(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ValuAuthReceiptTransactionModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable numbers are preceded by a flag: 0 for null, 1 for a value
        amount?.let { out.writeInt(1); out.writeDouble(it) } ?: out.writeInt(0)
        // A refund of 0.0 still writes flag 1 and then 0.0, so zero and null stay distinct after
        // the round trip.
        amountRefunded?.let { out.writeInt(1); out.writeDouble(it) } ?: out.writeInt(0)
        // writeString accepts null and readString returns it, so the strings need no presence
        // flag.
        out.writeString(creationTime)
        out.writeString(currency)
        out.writeString(transactionId)
        out.writeString(status)
        out.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }
}
