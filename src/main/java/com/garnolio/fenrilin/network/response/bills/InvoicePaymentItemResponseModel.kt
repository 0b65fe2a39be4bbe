/*
 * Holds one payment on an invoice: its type, a numeric amount defaulting to 0.0, and a date kept
 * as a string. It is parcelled as a string, a double and a string, in that order.
 */
package com.garnolio.fenrilin.network.response.bills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class InvoicePaymentItemResponseModel(
  @SerializedName("payment_type") var paymentType: String? = null,
  @SerializedName("payment_amount") var paymentAmount: Double = 0.0,
  @SerializedName("payment_date") var paymentDate: String? = null
) : BaseResponse(), Parcelable {
  /**
   * The read sequence must match writeToParcel. The amount sits between the two strings as a raw
   * double.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readDouble(),
    parcel.readString()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(paymentType)
    // The amount is a non-null Double, so it is written directly with no presence flag. An absent
    // amount therefore stays 0.0.
    parcel.writeDouble(paymentAmount)
    parcel.writeString(paymentDate)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<InvoicePaymentItemResponseModel> {
    override fun createFromParcel(parcel: Parcel): InvoicePaymentItemResponseModel {
      return InvoicePaymentItemResponseModel(parcel)
    }

    override fun newArray(size: Int): Array<InvoicePaymentItemResponseModel?> {
      return arrayOfNulls(size)
    }
  }
}
