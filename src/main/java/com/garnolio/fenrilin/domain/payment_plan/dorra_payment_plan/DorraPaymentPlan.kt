/*
 * Wraps a list of cheques with a message and parcels them itself: writeToParcel writes a count,
 * then each cheque inline through Cheque.writeToParcel, then the message, and createFromParcel
 * reads in that same order.
 */
package com.garnolio.fenrilin.domain.payment_plan.dorra_payment_plan

import android.os.Parcel
import android.os.Parcelable

data class DorraPaymentPlan(
    var data: ArrayList<Cheque> = arrayListOf(),
    var message: String? = "",
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Cheque count followed by each cheque written inline
        parcel.writeInt(data.size)
        for (cheque in data) {
            cheque.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DorraPaymentPlan> {
        override fun createFromParcel(parcel: Parcel): DorraPaymentPlan {
            // The count says how many cheque records follow; for example 2 means 28 strings are
            // read before the message.
            val size = parcel.readInt()
            val data = ArrayList<Cheque>(size)
            repeat(size) {
                data.add(Cheque.createFromParcel(parcel))
            }
            // The message is read last because it was written after the cheques.
            return DorraPaymentPlan(data, parcel.readString())
        }

        override fun newArray(size: Int): Array<DorraPaymentPlan?> {
            return arrayOfNulls(size)
        }
    }

}
