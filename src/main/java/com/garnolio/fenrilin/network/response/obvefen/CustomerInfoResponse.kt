/*
 * Holds customer details mapped by Gson: additional info as a list, plus the id, mobile number and
 * name as nullable strings. The list is parceled first as a count followed by inline items, then
 * the three strings follow. The Parcel constructor reads them back in exactly that order.
 */
package com.garnolio.fenrilin.network.response.obvefen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerInfoResponse(
    @SerializedName("AdditionalInfo")
    val additionalInfo: List<AdditionalInfoItem>,
    @SerializedName("ID")
    val id: String? = null,
    @SerializedName("MobileNo")
    val mobileNo: String? = null,
    @SerializedName("Name")
    val name: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // Count followed by the items, without per-item null markers
        List(parcel.readInt()) { AdditionalInfoItem.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) 

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(additionalInfo.size)
        for (item in additionalInfo) {
            item.writeToParcel(parcel, flags)
        }
        // writeString accepts null and readString returns it, so these nullable fields round-trip
        // without extra markers.
        parcel.writeString(id)
        parcel.writeString(mobileNo)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerInfoResponse> {
        override fun createFromParcel(parcel: Parcel): CustomerInfoResponse {
            return CustomerInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<CustomerInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
