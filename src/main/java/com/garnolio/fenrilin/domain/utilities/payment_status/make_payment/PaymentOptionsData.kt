/*
 * Serializes the card brands a payment option accepts and whether a CVV is needed, and keeps both
 * values nullable through the Parcel round trip.
 */
package com.garnolio.fenrilin.domain.utilities.payment_status.make_payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentOptionsData(
    val supportedCardBrands: ArrayList<String>? = null,

    val cvvRequired: Boolean? = null
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a -1 length, which createStringArrayList turns back into null.
        parcel.writeStringList(supportedCardBrands)
        // Presence flag (0 = null, 1 = present), then the value itself
        when (cvvRequired){
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // So false, true and null become [1, 0], [1, 1] and [0], and the read side
                // rebuilds the Boolean with != 0.
                parcel.writeInt(if (cvvRequired) 1 else 0)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<PaymentOptionsData> {
        override fun createFromParcel(parcel: Parcel): PaymentOptionsData {
            return PaymentOptionsData(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentOptionsData?> {
            return arrayOfNulls(size)
        }
    }
}
