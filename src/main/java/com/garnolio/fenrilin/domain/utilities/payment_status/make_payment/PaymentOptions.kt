/*
 * Serializes one payment option to a Parcel and back: three nullable strings plus optional nested
 * card data. The CREATOR reads the values in the same order that writeToParcel writes them.
 */
package com.garnolio.fenrilin.domain.utilities.payment_status.make_payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentOptions(
    val method: String? = null,

    val type: String? = null,

    val action: String? = null,

    val data: PaymentOptionsData? = null
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method)
        parcel.writeString(type)
        parcel.writeString(action)
        // Presence flag (0 = null, 1 = present) before the nested data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<PaymentOptions> {
        override fun createFromParcel(parcel: Parcel): PaymentOptions {
            // Constructor arguments are evaluated left to right, which keeps the reads in method,
            // type, action, data order. The flag decides whether PaymentOptionsData.CREATOR
            // consumes the nested fields.
            return PaymentOptions(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PaymentOptionsData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentOptions?> {
            return arrayOfNulls(size)
        }
    }
}
