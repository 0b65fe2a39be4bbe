/*
 * Holds one invoice line, all as strings: a description, an amount taken from JSON "value", and an
 * id from "_id". The parcel form is those three strings in that order.
 */
package com.garnolio.fenrilin.network.response.bills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class InvoiceLineItemResponseModel(
  @SerializedName("description") var description: String? = null,
  @SerializedName("value") var amount: String? = null,
  @SerializedName("_id") var lineId: String? = null
) : BaseResponse(), Parcelable {
  /**
   * The read order must match writeToParcel: description, amount, lineId. Swapping two reads would
   * silently mix up the values.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A null string is written so that readString gives null back, so nullable fields need no
    // separate flag here.
    parcel.writeString(description)
    parcel.writeString(amount)
    parcel.writeString(lineId)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<InvoiceLineItemResponseModel> {
    override fun createFromParcel(parcel: Parcel): InvoiceLineItemResponseModel {
      return InvoiceLineItemResponseModel(parcel)
    }

    override fun newArray(size: Int): Array<InvoiceLineItemResponseModel?> {
      return arrayOfNulls(size)
    }
  }
}
