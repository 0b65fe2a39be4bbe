/*
 * Holds a response made of an actions string, five optional nested models and an optional list of
 * payment options, all filled by Gson from the named JSON keys. writeToParcel writes the string
 * first, then each nested model behind a presence flag, then the list. The Parcel constructor
 * reads them back in exactly that sequence through each nested creator and readTransactions. If
 * any write is moved without moving its read, every later field is misread.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.utilities.payment_status.PaymentOrderResponseModel

import java.util.ArrayList

data class MakeUtilityOrderResponseModel(
        @SerializedName("nextActions")
        val nextActions: String? = null,
        @SerializedName("order")
        val paymentOrderResponseModel: PaymentOrderResponseModel? = null,
        @SerializedName("configuration")
        val configurationResponseModel: ConfigurationResponseModel? = null,
        @SerializedName("business")
        val businessResponseModel: BusinessResponseModel? = null,
        @SerializedName("checkoutData")
        val checkoutData: CheckOutDataResponseModel? = null,
        @SerializedName("deviceFingerPrint")
        val deviceFingerPrint: DeviceFingerPrintResponseModel? = null,
        @SerializedName("paymentOptions")
        val transactions: ArrayList<PaymentOptionsResponseModel>? = null
) : BaseResponse(), Parcelable {
        /**
         * The read order follows the constructor parameters, which is also the write order. For
         * example, a null configuration is read as a single 0 and nothing more, so the next
         * readInt is the business flag.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                // each nested model is preceded by a 0/1 presence flag
                if (parcel.readInt() == 0) null else parcelableCreator<PaymentOrderResponseModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ConfigurationResponseModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BusinessResponseModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CheckOutDataResponseModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DeviceFingerPrintResponseModel.CREATOR.createFromParcel(parcel),
                readTransactions(parcel)
        )

        /**
         * Each nested model writes its fields in place through its own writeToParcel, so no class
         * name is stored and the reader knows each type only by its position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(nextActions)
                if (paymentOrderResponseModel == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        paymentOrderResponseModel.writeToParcel(parcel, flags)
                }
                if (configurationResponseModel == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        configurationResponseModel.writeToParcel(parcel, flags)
                }
                if (businessResponseModel == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        businessResponseModel.writeToParcel(parcel, flags)
                }
                if (checkoutData == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        checkoutData.writeToParcel(parcel, flags)
                }
                if (deviceFingerPrint == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        deviceFingerPrint.writeToParcel(parcel, flags)
                }
                // The list carries two levels of null marking. For example, a list of two whose
                // second entry is null is written as 1, 2, 1, the first entry's fields, and then
                // 0.
                if (transactions == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(transactions.size)
                        // The list is viewed with nullable elements so that each entry can be
                        // tested, and a null entry is written as a single 0.
                        for (model in transactions as List<PaymentOptionsResponseModel?>) {
                                if (model == null) {
                                        parcel.writeInt(0)
                                        continue
                                }
                                parcel.writeInt(1)
                                model.writeToParcel(parcel, flags)
                        }
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<MakeUtilityOrderResponseModel> {
                override fun createFromParcel(parcel: Parcel): MakeUtilityOrderResponseModel {
                        return MakeUtilityOrderResponseModel(parcel)
                }

                override fun newArray(size: Int): Array<MakeUtilityOrderResponseModel?> {
                        return arrayOfNulls(size)
                }

                // presence flag, then size, then each element with its own presence flag
                @Suppress("UNCHECKED_CAST")
                private fun readTransactions(parcel: Parcel): ArrayList<PaymentOptionsResponseModel>? {
                        // A 0 here means the whole list was null, so no size or elements follow.
                        if (parcel.readInt() == 0) {
                                return null
                        }
                        val size = parcel.readInt()
                        // The capacity is preset to the written size. An empty list written as 1,
                        // 0 comes back as an empty list, not null.
                        val list = ArrayList<PaymentOptionsResponseModel?>(size)
                        for (index in 0 until size) {
                                // A 0 flag adds a null entry, so positions stay the same as in the
                                // written list.
                                list.add(if (parcel.readInt() == 0) null else parcelableCreator<PaymentOptionsResponseModel>().createFromParcel(parcel))
                        }
                        return list as ArrayList<PaymentOptionsResponseModel>
                }
        }
}
