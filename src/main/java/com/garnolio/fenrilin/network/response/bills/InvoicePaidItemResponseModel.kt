/*
 * Holds a paid-item record: its own "_id", the "item_id" it refers to, and a status, all nullable
 * strings. It is parcelled as those three strings in declaration order.
 */
package com.garnolio.fenrilin.network.response.bills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class InvoicePaidItemResponseModel(
  @SerializedName("_id") var id: String? = null,
  @SerializedName("item_id") var itemId: String? = null,
  @SerializedName("status") var status: String? = null
) : BaseResponse(), Parcelable {
  /**
   * Reads id, itemId and status in exactly the order writeToParcel writes them.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A null id is written and read back as null, so no presence flag is needed.
    parcel.writeString(id)
    parcel.writeString(itemId)
    parcel.writeString(status)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<InvoicePaidItemResponseModel> {
    override fun createFromParcel(parcel: Parcel): InvoicePaidItemResponseModel {
      return InvoicePaidItemResponseModel(parcel)
    }

    override fun newArray(size: Int): Array<InvoicePaidItemResponseModel?> {
      return arrayOfNulls(size)
    }
  }
}
