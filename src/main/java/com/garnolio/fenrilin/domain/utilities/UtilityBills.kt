/*
 * Bundles a message, a list of Bill, a single Bill and a list of PreBill so they can be passed
 * through a Parcel. Each field other than the message is written as a presence flag. When the flag
 * is 1, a list adds its element count and each element's own parcel output, and a single bill adds
 * only its own output. The constructor reads the fields in exactly the write order.
 */
package com.garnolio.fenrilin.domain.utilities

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.utilities.pre_paid.PreBill

data class UtilityBills(
        var message: String? = null,
        var data: ArrayList<Bill>? = null,
        var bill: Bill? = null,
        var predata: ArrayList<PreBill>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Bill>(size).apply {
                    repeat(size) { add(Bill.CREATOR.createFromParcel(parcel)) }
                }
            },
            if (parcel.readInt() == 0) null else Bill.CREATOR.createFromParcel(parcel),

            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<PreBill>(size).apply {
                    repeat(size) { add(PreBill.CREATOR.createFromParcel(parcel)) }
                }
            }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)

        // For example, two bills in data and bill null write 1, 2, both bills, then 0, then the
        // predata flag.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data!!.size)
            data!!.forEach { it.writeToParcel(parcel, flags) }
        }

        if (bill == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bill?.writeToParcel(parcel, flags)
        }

        // A null predata writes only the 0 flag, so the reader then stops and reads no count.
        if (predata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(predata!!.size)
            predata!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UtilityBills> {
        override fun createFromParcel(parcel: Parcel): UtilityBills {
            return UtilityBills(parcel)
        }

        override fun newArray(size: Int): Array<UtilityBills?> {
            return arrayOfNulls(size)
        }
    }
}
