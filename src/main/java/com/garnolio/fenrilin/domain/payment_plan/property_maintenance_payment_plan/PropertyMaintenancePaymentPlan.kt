/*
 * Carries a list of maintenance payment plan items plus a message across an Android Parcel.
 * Writing stores the item count, then each item in turn, then the message. The parcel constructor
 * reads them back in that same order, so both sides must change together.
 */
package com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan

import android.os.Parcel
import android.os.Parcelable

data class PropertyMaintenancePaymentPlan(
    var data: ArrayList<PropertyMaintenancePaymentPlanItem> = arrayListOf(),
    var message: String? = "",
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // item count followed by each item written without a null marker
        parcel.readInt().let { size ->
            ArrayList<PropertyMaintenancePaymentPlanItem>(size).apply {
                // Each item is rebuilt by its own creator with no null check, matching the writer;
                // a count of 0 gives an empty list.
                repeat(size) { add(PropertyMaintenancePaymentPlanItem.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PropertyMaintenancePaymentPlan> {
        override fun createFromParcel(parcel: Parcel): PropertyMaintenancePaymentPlan {
            return PropertyMaintenancePaymentPlan(parcel)
        }

        override fun newArray(size: Int): Array<PropertyMaintenancePaymentPlan?> {
            return arrayOfNulls(size)
        }
    }
}
