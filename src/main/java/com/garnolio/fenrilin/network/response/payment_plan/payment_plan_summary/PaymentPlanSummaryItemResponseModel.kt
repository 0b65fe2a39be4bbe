/*
 * Holds one payment plan summary entry that Gson fills from the JSON keys named in the
 * annotations, and lets it pass between Android components as a Parcelable. All fourteen values,
 * amounts and dates included, are nullable strings, so no number or date parsing happens here.
 * writeToParcel and createFromParcel form a pair: the first writes each property in constructor
 * order, and the second passes fourteen reads to the constructor by position, so both must keep
 * the same order.
 */
package com.garnolio.fenrilin.network.response.payment_plan.payment_plan_summary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class PaymentPlanSummaryItemResponseModel(
    @SerializedName("Location_code") var locationCode: String? = "",
    @SerializedName("Account_number") var accountNumber: String? = "",
    @SerializedName("Project") var project: String? = "",
    @SerializedName("Community") var community: String? = "",
    @SerializedName("Order_Number") var orderNumber: String? = "",
    @SerializedName("Order_Status") var orderStatus: String? = "",
    @SerializedName("Order_Date") var orderDate: String? = "",
    @SerializedName("Total_Installment_Amt") var totalInstallmentAmt: String? = "",
    @SerializedName("Total_Installment_Paid") var totalInstallmentPaid: String? = "",
    @SerializedName("Total_Maintenance_Amount") var totalMaintenanceAmount: String? = "",
    @SerializedName("Total_Paid_Maintenance_Amt") var totalPaidMaintenanceAmt: String? = "",
    @SerializedName("LPF As Of Date") var lptDate: String? = "",
    @SerializedName("Net LPF Amount") var netLptAmount: String? = "",
    @SerializedName("Expected HO Date") var expectedHoDate: String? = ""
) : BaseResponse(), Parcelable {

    /**
     * Null values survive the round trip because writeString accepts null and readString gives it
     * back; the flags argument is not used.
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
        parcel.writeString(lptDate)
        parcel.writeString(netLptAmount)
        parcel.writeString(expectedHoDate)
    }

    /**
     * Zero marks the parcel as carrying no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentPlanSummaryItemResponseModel> {
        override fun createFromParcel(parcel: Parcel): PaymentPlanSummaryItemResponseModel {
            // Each readString fills the next constructor parameter in turn, so adding or
            // reordering a property needs the same change in writeToParcel, or values shift into
            // the wrong fields.
            return PaymentPlanSummaryItemResponseModel(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots in the returned array start as null until the platform fills them.
         */
        override fun newArray(size: Int): Array<PaymentPlanSummaryItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
