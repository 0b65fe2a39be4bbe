/*
 * Wraps a list of Cheque entries and a message, and makes the whole response parcelable. The count
 * written before the list tells the reader how many cheques to rebuild through Cheque.CREATOR
 * before it reads the message.
 */
package com.garnolio.fenrilin.network.response.payment_plan.dorra_payment_plan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.domain.payment_plan.dorra_payment_plan.Cheque
import com.garnolio.fenrilin.network.response.BaseResponse

data class DorraPaymentPlanResponseModel(
    @SerializedName("cheques")
    var data:ArrayList<Cheque> = ArrayList(),
    @SerializedName("message")
    var message:String?=""
):BaseResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // list size first, then each cheque
            writeInt(data.size)
            // Each cheque must read back exactly what it wrote, or the message is read from the
            // wrong place. With two cheques, the parcel holds 2, then both cheques, then the
            // message.
            data.forEach { it.writeToParcel(parcel,flags) }
            writeString(message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DorraPaymentPlanResponseModel> {
        override fun createFromParcel(parcel: Parcel): DorraPaymentPlanResponseModel {
            // A count of 0 gives an empty list, and the message is read next.
            val size = parcel.readInt()
            val list = ArrayList<Cheque>(size)
            for (i in 0 until size) {
                list.add(Cheque.CREATOR.createFromParcel(parcel))
            }
            val message = parcel.readString()
            return DorraPaymentPlanResponseModel(list, message)
        }

        override fun newArray(size: Int): Array<DorraPaymentPlanResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
