/*
 * Wraps the list of maintenance installment rows and a message from the payment plan response, and
 * makes the whole response parcelable. The list is written as a count followed by each row's own
 * fields. It is read back by calling the row CREATOR that many times before the message is read.
 */
package com.garnolio.fenrilin.network.response.payment_plan.property_maintenance_payment_plan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class PropertyMaintenancePaymentPlanResponseModel(
    @SerializedName("data") var data: ArrayList<PropertyMaintenancePaymentPlanItemItemResponseModel> = arrayListOf(),
    @SerializedName("message") var message: String? = "",
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each item without a null marker
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PropertyMaintenancePaymentPlanResponseModel> {
            override fun createFromParcel(parcel: Parcel): PropertyMaintenancePaymentPlanResponseModel {
                // For two rows the parcel holds 2, then thirty strings, then the message; the
                // count decides how many row reads happen before message is reached.
                val size = parcel.readInt()
                val list = ArrayList<PropertyMaintenancePaymentPlanItemItemResponseModel>(size)
                for (i in 0 until size) {
                    list.add(PropertyMaintenancePaymentPlanItemItemResponseModel.CREATOR.createFromParcel(parcel))
                }
                val message = parcel.readString()
                return PropertyMaintenancePaymentPlanResponseModel(list, message)
            }

            override fun newArray(size: Int): Array<PropertyMaintenancePaymentPlanResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
