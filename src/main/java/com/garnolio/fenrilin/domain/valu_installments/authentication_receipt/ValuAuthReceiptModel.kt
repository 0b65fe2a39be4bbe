/*
 * Top-level receipt response that pairs an optional data model with a message string. It is
 * written to a Parcel as a 0/1 marker, then the data model's fields when present, then the
 * message, and the Parcel constructor reads these back in the same order.
 */
package com.garnolio.fenrilin.domain.valu_installments.authentication_receipt

import android.os.Parcel
import android.os.Parcelable

data class ValuAuthReceiptModel(
    var data: ValuAuthReceiptDataModel? = null,
    var message: String? = null
) :
    Parcelable {
    // A presence flag (0 or 1) is written before the nested model
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ValuAuthReceiptDataModel.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        // The message is written after the nested data so that the constructor's second argument,
        // readString, lands on it; swapping the order would misread the stream.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuAuthReceiptModel> {
        override fun createFromParcel(parcel: Parcel): ValuAuthReceiptModel {
            return ValuAuthReceiptModel(parcel)
        }

        override fun newArray(size: Int): Array<ValuAuthReceiptModel?> {
            return arrayOfNulls(size)
        }
    }

}
