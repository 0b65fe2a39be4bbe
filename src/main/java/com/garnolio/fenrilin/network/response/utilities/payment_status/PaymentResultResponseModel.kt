/*
 * Bundles a payment result: a next-actions string, an optional list of transactions, an optional
 * order and optional payment details, and makes them parcelable. Each nullable part is written
 * after a 0/1 presence marker. The list additionally writes its size and then a marker per
 * element, since elements may themselves be null. createFromParcel reads every marker and value in
 * exactly the write order. The nested types write into the same parcel, so their layouts must also
 * match their own readers.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class PaymentResultResponseModel (
    @SerializedName("nextActions")
    val nextActions: String? = null,
    @SerializedName("transactions")
    val transactions: ArrayList<PaymentTransactionsItemResponseModel?>? = null,
    @SerializedName("order")
    val paymentOrderResponseModel: PaymentOrderResponseModel? = null,
    @SerializedName("paymentDetails")
    val paymentDetails: PaymentDetailsResponseModel? = null
) : BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nextActions)
        // For example, transactions [a, null] writes 1, then 2, then 1 and a's fields, then 0. A
        // null list writes only 0, so the reader can tell it apart from an empty list, which
        // writes 1 then 0.
        if (transactions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(transactions.size)

            transactions.forEach {
                if (it == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
        }
        // The order and details markers follow the list, so any mismatch in the list section
        // shifts these reads too.
        if (paymentOrderResponseModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentOrderResponseModel.writeToParcel(out, flags)
        }
        if (paymentDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentDetails.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentResultResponseModel> {
        override fun createFromParcel(parcel: Parcel): PaymentResultResponseModel {
            return PaymentResultResponseModel(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size read here is the count written at the top of the list section. The
                    // ArrayList is pre-sized to it, and repeat reads exactly that many
                    // marker/element pairs.
                    val size = parcel.readInt()
                    ArrayList<PaymentTransactionsItemResponseModel?>(size).apply {
                        repeat(size) {
                            add(
                                if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    PaymentTransactionsItemResponseModel.createFromParcel(
                                        parcel
                                    )
                                })
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // parcelableCreator from kotlinx.parcelize looks up the order type's
                    // Parcelable creator reflectively, so that type must provide one. The creator
                    // then reads from the current parcel position.
                    parcelableCreator<PaymentOrderResponseModel>().createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PaymentDetailsResponseModel.createFromParcel(
                        parcel
                    )
                },

                )
        }

        /**
         * The framework fills this null-initialised array when it unparcels an array of results.
         */
        override fun newArray(size: Int): Array<PaymentResultResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
