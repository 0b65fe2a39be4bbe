/*
 * Holds one installment row of a maintenance payment plan as Gson fills it from JSON, with every
 * value kept as a nullable string that defaults to empty in the Kotlin constructor. The same
 * object can be flattened into an Android Parcel and rebuilt by CREATOR. CREATOR reads the fields
 * back purely by position, so the write order and the constructor argument order form one
 * contract.
 */
package com.garnolio.fenrilin.network.response.payment_plan.property_maintenance_payment_plan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Maintenance payment plan responses
 */

data class PropertyMaintenancePaymentPlanItemItemResponseModel(
    @SerializedName("Installment_Number") var installmentNumber: String? = "",
    @SerializedName("Account_number") var accountNumber: String? = "",
    @SerializedName("Project") var project: String? = "",
    @SerializedName("Community") var community: String? = "",
    @SerializedName("Order_Number") var orderNumber: String? = "",
    @SerializedName("Order_Status") var orderStatus: String? = "",
    @SerializedName("Order_Date") var orderDate: String? = "",
    @SerializedName("Milestone") var milestone: String? = "",
    @SerializedName("Due_Date") var dueDate: String? = "",
    @SerializedName("Paid_Flag") var paidFlag: String? = "",
    @SerializedName("Installment_Amt") var installmentAmt: String? = "",
    @SerializedName("Installment_Paid_Amt") var installmentPaidAmt: String? = "",
    @SerializedName("Maintenance_Installment_Amt") var maintenanceInstallmentAmt: String? = "",
    @SerializedName("Maintenance_Paid_Amt") var maintenancePaidAmt: String? = "",
    @SerializedName("Remaining_Amt") var remainingAmt: String? = "",

    ) : BaseResponse(), Parcelable {

    /**
     * Writes all fifteen fields in the same order as the constructor parameters; a null field is
     * written as a null marker and comes back as null, not as the empty default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(installmentNumber)
        parcel.writeString(accountNumber)
        parcel.writeString(project)
        parcel.writeString(community)
        parcel.writeString(orderNumber)
        parcel.writeString(orderStatus)
        parcel.writeString(orderDate)
        parcel.writeString(milestone)
        parcel.writeString(dueDate)
        parcel.writeString(paidFlag)
        parcel.writeString(installmentAmt)
        parcel.writeString(installmentPaidAmt)
        parcel.writeString(maintenanceInstallmentAmt)
        parcel.writeString(maintenancePaidAmt)
        parcel.writeString(remainingAmt)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PropertyMaintenancePaymentPlanItemItemResponseModel> {
            // Passes fifteen readString results positionally, so adding, removing or reordering a
            // property means changing writeToParcel, this call and the constructor together, or
            // every later field is read into the wrong property.
            override fun createFromParcel(parcel: Parcel): PropertyMaintenancePaymentPlanItemItemResponseModel {
                return PropertyMaintenancePaymentPlanItemItemResponseModel(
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
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an array of the requested size filled with nulls for the framework to
            // populate.
            override fun newArray(size: Int): Array<PropertyMaintenancePaymentPlanItemItemResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
