/*
 * Flattens a result code, a result class, four text fields and an optional PaymentResult into a
 * Parcel in a fixed order. Nullable Ints take a presence flag plus value, and Strings go in
 * directly. PaymentResult follows its own flag inline. The constructor must read exactly this
 * sequence, or every later field shifts.
 */
package com.garnolio.fenrilin.domain.utilities.payment_status

import android.os.Parcel
import android.os.Parcelable

data class PaymentData(
    val resultCode: Int? = null,
    val message: String? = null,
    val resultClass: Int? = null,
    val classDescription: String? = null,
    val actionHint: String? = null,
    val requestReference: String? = null,
    val paymentResult: PaymentResult? = null
) : Parcelable {
    /**
     * Reads follow argument order. For resultCode = 5 the parcel holds 1 then 5, so the flag read
     * sees 1 and the next read returns 5. For a null resultCode only 0 is present and no value
     * read happens.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() != 0) PaymentResult.CREATOR.createFromParcel(source) else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Nullable values are preceded by a 0/1 presence flag
        if (resultCode == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(resultCode)
        }
        writeString(message)
        if (resultClass == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(resultClass)
        }
        writeString(classDescription)
        writeString(actionHint)
        writeString(requestReference)
        if (paymentResult == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Correct reading depends on PaymentResult.CREATOR consuming exactly the values its
            // writeToParcel writes here.
            paymentResult.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentData> = object : Parcelable.Creator<PaymentData> {
            override fun createFromParcel(source: Parcel): PaymentData = PaymentData(source)
            override fun newArray(size: Int): Array<PaymentData?> = arrayOfNulls(size)
        }
    }
}
