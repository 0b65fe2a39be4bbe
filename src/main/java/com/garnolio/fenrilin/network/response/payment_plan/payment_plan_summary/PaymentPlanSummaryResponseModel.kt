/*
 * Wraps the list of summary items and the message that come in one JSON body, and parcels them by
 * handing each item to the item model's own writer and CREATOR. The list goes out as a count
 * followed by the items back to back, then the message, and createFromParcel reads them back in
 * that same order.
 */
package com.garnolio.fenrilin.network.response.payment_plan.payment_plan_summary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class PaymentPlanSummaryResponseModel(
    @SerializedName("data") var data: ArrayList<PaymentPlanSummaryItemResponseModel> = arrayListOf(),
    @SerializedName("message") var message: String? = ""
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Items are written as a size prefix followed by each item's own fields
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentPlanSummaryResponseModel> {
        override fun createFromParcel(parcel: Parcel): PaymentPlanSummaryResponseModel {
            // The count says how many item records follow; a count of 0 skips the loop and gives
            // an empty list.
            val size = parcel.readInt()
            val data = ArrayList<PaymentPlanSummaryItemResponseModel>(size)
            for (i in 0 until size) {
                data.add(PaymentPlanSummaryItemResponseModel.CREATOR.createFromParcel(parcel))
            }
            // The message is read only after every item, matching its place after the list in
            // writeToParcel.
            return PaymentPlanSummaryResponseModel(data, parcel.readString())
        }

        override fun newArray(size: Int): Array<PaymentPlanSummaryResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
