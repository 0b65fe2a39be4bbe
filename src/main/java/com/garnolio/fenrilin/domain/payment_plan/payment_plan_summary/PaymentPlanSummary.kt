/*
 * Carries a list of payment plan summary items and a message across Android Parcels. writeToParcel
 * writes the item count, then each item through the item's own writeToParcel, then the message.
 * The Parcel constructor reads these back in the same order, so the two methods must change
 * together. CREATOR hands the Parcel constructor to the framework.
 */
package com.garnolio.fenrilin.domain.payment_plan.payment_plan_summary

import android.os.Parcel
import android.os.Parcelable

data class PaymentPlanSummary(
    var data: ArrayList<PaymentPlanSummaryItem> = arrayListOf(),
    var message: String? = "",
) : Parcelable {
    // Items are stored as a count followed by each item's fields, without per-item markers
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<PaymentPlanSummaryItem>(size).apply {
                // Each call consumes exactly one item's values; a size of 0 yields an empty list.
                repeat(size) { add(PaymentPlanSummaryItem.createFromParcel(parcel)) }
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first because the reader uses it to decide how many items to read.
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
        // The message is written after all items, so it is read back only once every item has been
        // consumed.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentPlanSummary> {
        override fun createFromParcel(parcel: Parcel): PaymentPlanSummary {
            return PaymentPlanSummary(parcel)
        }

        override fun newArray(size: Int): Array<PaymentPlanSummary?> {
            return arrayOfNulls(size)
        }
    }
}
