/*
 * Holds one payment transaction's fields and serialises them into an Android Parcel for
 * PaymentResult's transaction list. Strings go through writeString and readString, which carry
 * null directly. The two Double amounts need a 0/1 flag because a primitive double cannot express
 * null. The Parcel constructor reads the fields in the same order that writeToParcel writes them,
 * and CREATOR exposes that constructor to the platform.
 */
package com.garnolio.fenrilin.domain.utilities.payment_status

import android.os.Parcel
import android.os.Parcelable

data class PaymentTransactionsItem(
    val type: String? = null,
    val authorizationCode: String? = null,
    val creationTime: String? = null,
    val status: String? = null,
    val amountRefunded: Double? = null,
    val stan: String? = null,
    val id: String? = null,
    val amount: Double? = null,
    val currency: String? = null
) : Parcelable {
    // Nullable doubles are preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(authorizationCode)
        parcel.writeString(creationTime)
        parcel.writeString(status)
        // A null amountRefunded costs only the 0 flag, while 12.5 is written as 1 and then 12.5.
        if (amountRefunded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amountRefunded)
        }
        parcel.writeString(stan)
        parcel.writeString(id)
        // This uses the same flag scheme as amountRefunded, and reordering these writes would
        // shift every later read in the constructor.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentTransactionsItem> {
        override fun createFromParcel(parcel: Parcel): PaymentTransactionsItem {
            return PaymentTransactionsItem(parcel)
        }

        override fun newArray(size: Int): Array<PaymentTransactionsItem?> {
            return arrayOfNulls(size)
        }
    }
}
