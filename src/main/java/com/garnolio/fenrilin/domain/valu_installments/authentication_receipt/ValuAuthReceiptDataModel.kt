/*
 * Holds an authentication receipt's next-action string and four optional nested models, and
 * flattens them into a Parcel in a fixed order. The string goes first. Then order, payment
 * details, transaction and additional data each get a 0/1 marker, followed, when the marker is 1,
 * by that model's own fields. The Parcel constructor reads the same sequence back, so both sides
 * must be changed together.
 */
package com.garnolio.fenrilin.domain.valu_installments.authentication_receipt

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class ValuAuthReceiptDataModel(
    var nextActions: String? = null,
    var valuAuthReceiptOrderModel: ValuAuthReceiptOrderModel? = null,
    var valuAuthReceiptPaymentDetailsModel: ValuAuthReceiptPaymentDetailsModel? = null,
    var valuAuthReceiptTransactionModel: ValuAuthReceiptTransactionModel? = null,
    var valuAuthReceiptAdditionalDataModel: ValuAuthReceiptAdditionalDataModel? = null
) :
    Parcelable {
    // A presence flag (0 or 1) is written before each nested model
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<ValuAuthReceiptOrderModel>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<ValuAuthReceiptPaymentDetailsModel>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ValuAuthReceiptTransactionModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ValuAuthReceiptAdditionalDataModel.CREATOR.createFromParcel(parcel)
    )

    /**
     * Example: with only nextActions and the transaction set, the parcel holds the string, then 0,
     * 0, 1 and the transaction fields, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nextActions)
        val valuAuthReceiptOrderModel = this.valuAuthReceiptOrderModel
        if (valuAuthReceiptOrderModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            valuAuthReceiptOrderModel.writeToParcel(parcel, flags)
        }
        val valuAuthReceiptPaymentDetailsModel = this.valuAuthReceiptPaymentDetailsModel
        if (valuAuthReceiptPaymentDetailsModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            valuAuthReceiptPaymentDetailsModel.writeToParcel(parcel, flags)
        }
        val valuAuthReceiptTransactionModel = this.valuAuthReceiptTransactionModel
        if (valuAuthReceiptTransactionModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            valuAuthReceiptTransactionModel.writeToParcel(parcel, flags)
        }
        val valuAuthReceiptAdditionalDataModel = this.valuAuthReceiptAdditionalDataModel
        if (valuAuthReceiptAdditionalDataModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            valuAuthReceiptAdditionalDataModel.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuAuthReceiptDataModel> {
        override fun createFromParcel(parcel: Parcel): ValuAuthReceiptDataModel {
            return ValuAuthReceiptDataModel(parcel)
        }

        override fun newArray(size: Int): Array<ValuAuthReceiptDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
