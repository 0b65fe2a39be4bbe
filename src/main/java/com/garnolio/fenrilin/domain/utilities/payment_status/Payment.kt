/*
 * Carries an optional message and optional nested PaymentData through an Android Parcel. The
 * message is written first, then a presence int, then PaymentData's own fields inline. Reading
 * must consume the same sequence.
 */
package com.garnolio.fenrilin.domain.utilities.payment_status

import android.os.Parcel
import android.os.Parcelable

data class Payment(
    val message: String? = null,
    val paymentData: PaymentData? = null
) : Parcelable {
    /**
     * Kotlin evaluates arguments left to right, so the string is read before the flag. A flag of 0
     * gives null. Any other value hands the parcel on to PaymentData.CREATOR.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() == 0) null else PaymentData.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(message)
        // A leading 0/1 flag marks whether the nested data follows
        if (paymentData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested object is written inline, not through writeParcelable, so no class name
            // precedes it. The reader must call PaymentData.CREATOR directly.
            paymentData.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            override fun createFromParcel(source: Parcel): Payment = Payment(source)
            override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
        }
    }
}
