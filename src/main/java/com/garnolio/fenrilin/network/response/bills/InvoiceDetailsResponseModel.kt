/*
 * Holds an invoice reply: the JSON "message" is stored as status, and there is one optional
 * InvoiceResponseModel. It is parcelled as the string, then a 0/1 presence flag, then the
 * invoice's own fields when present.
 */
package com.garnolio.fenrilin.network.response.bills

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class InvoiceDetailsResponseModel(
  @SerializedName("message") var status: String? = null,
  @SerializedName("invoice") var invoice: InvoiceResponseModel? = null
) : BaseResponse(), Parcelable {
  /**
   * parcelableCreator from kotlinx.parcelize returns the Parcelable.Creator of
   * InvoiceResponseModel, which rebuilds the invoice from the current parcel position.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcelableCreator<InvoiceResponseModel>().createFromParcel(parcel)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(status)
    // The local copy lets the mutable property be smart-cast to non-null.
    val invoice = this.invoice
    if (invoice == null) {
      parcel.writeInt(0)
    } else {
      // A flag of 1 tells the reader that invoice fields follow. Writing 0 with nothing after it
      // keeps the two sides aligned.
      parcel.writeInt(1)
      invoice.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<InvoiceDetailsResponseModel> {
    override fun createFromParcel(parcel: Parcel): InvoiceDetailsResponseModel {
      return InvoiceDetailsResponseModel(parcel)
    }

    override fun newArray(size: Int): Array<InvoiceDetailsResponseModel?> {
      return arrayOfNulls(size)
    }
  }
}
