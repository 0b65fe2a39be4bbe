/*
 * Holds one installment of a maintenance payment plan and flattens it to an Android Parcel; its
 * amounts and flags are kept as nullable strings. writeToParcel writes the sixteen fields in
 * declaration order, and the parcel constructor reads them back in the same order. The only
 * non-string field, a nullable Boolean, uses a two-int encoding so that null survives the round
 * trip.
 */
package com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.BaseResponse

data class PropertyMaintenancePaymentPlanItem(
    var installmentNumber: String? = "0",
    var accountNumber: String? = "",
    var project: String? = "",
    var community: String? = "",
    var orderNumber: String? = "",
    var orderStatus: String? = "",
    var orderDate: String? = "",
    var isBeforeCurrentDate: Boolean? = null,

    var milestone: String? = "",
    var dueDate: String? = "",
    var paidFlag: String? = "",
    var installmentAmt: String? = "0",
    var installmentPaidAmt: String? = "0",
    var maintenanceInstallmentAmt: String? = "0",
    var maintenancePaidAmt: String? = "0",
    var remainingAmt: String? = "0",
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence marker, then the value
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,

        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(installmentNumber)
        parcel.writeString(accountNumber)
        parcel.writeString(project)
        parcel.writeString(community)
        parcel.writeString(orderNumber)
        parcel.writeString(orderStatus)
        parcel.writeString(orderDate)
        parcel.writeInt(isBeforeCurrentDate.let {
            if (it == null) 0 else {
                // The marker is written here, inside the argument of the outer writeInt, so it
                // lands before the value: null writes just 0, and true writes 1 then 1.
                parcel.writeInt(1)
                if (it)
                    1 else 0
            }
        })
        // The remaining strings follow the Boolean in the same order the constructor reads them.
        parcel.writeString(milestone)
        parcel.writeString(dueDate)
        parcel.writeString(paidFlag)
        parcel.writeString(installmentAmt)
        parcel.writeString(installmentPaidAmt)
        parcel.writeString(maintenanceInstallmentAmt)
        parcel.writeString(maintenancePaidAmt)
        parcel.writeString(remainingAmt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PropertyMaintenancePaymentPlanItem> {
        override fun createFromParcel(parcel: Parcel): PropertyMaintenancePaymentPlanItem {
            return PropertyMaintenancePaymentPlanItem(parcel)
        }

        override fun newArray(size: Int): Array<PropertyMaintenancePaymentPlanItem?> {
            return arrayOfNulls(size)
        }
    }
}
