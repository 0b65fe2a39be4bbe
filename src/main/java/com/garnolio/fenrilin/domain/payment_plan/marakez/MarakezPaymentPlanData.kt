/*
 * Carries price and fee strings, an id and a list of Installment objects, and writes them to a
 * Parcel in this order: unitPrice, maintenance, installments, id, clubhouseFees. The list goes
 * inline as a count followed by each element's own fields. This object is itself nested in
 * MarakezPaymentPlan's Parcel, so a change to this layout also shifts that parent's data.
 */
package com.garnolio.fenrilin.domain.payment_plan.marakez

import android.os.Parcel
import android.os.Parcelable

data class MarakezPaymentPlanData(
    var unitPrice: String? = null,
    var maintenance: String? = null,
    var installments: ArrayList<Installment> = arrayListOf(),
    var id: String? = null,
    var clubhouseFees: String? = null
) : Parcelable {
    // installments are stored as a count followed by each element's fields
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<Installment>(size).apply {
                // Each element reads exactly the five strings that Installment.writeToParcel
                // wrote, which leaves the Parcel positioned at id.
                repeat(size) { add(Installment.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unitPrice)
        parcel.writeString(maintenance)
        // For an empty list this writes 0, so the reader adds no elements and goes straight to id.
        parcel.writeInt(installments.size)
        for (installment in installments) {
            installment.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(clubhouseFees)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarakezPaymentPlanData> = object : Parcelable.Creator<MarakezPaymentPlanData> {
            override fun createFromParcel(parcel: Parcel): MarakezPaymentPlanData {
                return MarakezPaymentPlanData(parcel)
            }

            override fun newArray(size: Int): Array<MarakezPaymentPlanData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
