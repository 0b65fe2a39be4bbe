/*
 * Holds one order's payment plan details as a BaseResponse that can also be passed through a
 * Parcel. Amounts are kept as strings that default to "0", while the two progress values are
 * floats. writeToParcel and the Parcel constructor move the fields positionally in declaration
 * order: 11 strings, 2 floats, then 3 strings. Nothing marks where a field starts, so the two
 * lists must stay in step.
 */
package com.garnolio.fenrilin.domain.payment_plan.payment_plan_summary

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.BaseResponse

data class PaymentPlanSummaryItem(
    var locationCode: String? = "",
    var accountNumber: String? = "",
    var project: String? = "",
    var community: String? = "",
    var orderNumber: String? = "",
    var orderStatus: String? = "",
    var orderDate: String? = "",
    var totalInstallmentAmt: String? = "0",
    var totalInstallmentPaid: String? = "0",
    var totalMaintenanceAmount: String? = "0",
    var totalPaidMaintenanceAmt: String? = "0",
    var progressPropertyPaidAmount: Float = 0f,
    var progressMaintenancePaidAmount: Float = 0f,
    var latePaymentFeesAmount: String? = null,
    var latePaymentFeesDate: String? = "",
    var expectedHoDate: String? = "",
) : BaseResponse(), Parcelable {

    /**
     * Values are read by position, so the 12th and 13th reads must be floats. Moving, adding or
     * removing a field on only one side would shift every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the constructor's read order exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locationCode)
        parcel.writeString(accountNumber)
        parcel.writeString(project)
        parcel.writeString(community)
        parcel.writeString(orderNumber)
        parcel.writeString(orderStatus)
        parcel.writeString(orderDate)
        parcel.writeString(totalInstallmentAmt)
        parcel.writeString(totalInstallmentPaid)
        parcel.writeString(totalMaintenanceAmount)
        parcel.writeString(totalPaidMaintenanceAmt)
        // Both floats sit between totalPaidMaintenanceAmt and latePaymentFeesAmount, matching the
        // two readFloat calls.
        parcel.writeFloat(progressPropertyPaidAmount)
        parcel.writeFloat(progressMaintenancePaidAmount)
        // Unlike the other amounts, this one defaults to null. writeString and readString both
        // carry null, so a missing fee stays null after a round trip.
        parcel.writeString(latePaymentFeesAmount)
        parcel.writeString(latePaymentFeesDate)
        parcel.writeString(expectedHoDate)
    }

    companion object CREATOR : Parcelable.Creator<PaymentPlanSummaryItem> {
        /**
         * PaymentPlanSummary calls this once per item. Each call reads this item's 16 values and
         * leaves the Parcel positioned at the next item.
         */
        override fun createFromParcel(parcel: Parcel): PaymentPlanSummaryItem {
            return PaymentPlanSummaryItem(parcel)
        }

        override fun newArray(size: Int): Array<PaymentPlanSummaryItem?> {
            return arrayOfNulls(size)
        }
    }
}
