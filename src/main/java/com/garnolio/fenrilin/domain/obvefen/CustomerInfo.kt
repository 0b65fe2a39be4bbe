/*
 * Holds a customer's optional id, mobile number and name together with a list of additional info
 * entries. When parcelled, the list goes first as a count followed by each entry, then the three
 * nullable strings. The constructor must read in that same order because Parcel reads are
 * positional.
 */
package com.garnolio.fenrilin.domain.obvefen

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.obvefen.AdditionalInfoItem

data class CustomerInfo(val additionalInfo: List<AdditionalInfoItem>, val id: String? = null, val mobileNo: String? = null, val name: String? = null) :
    Parcelable {
    constructor(parcel: Parcel) :
            this(mutableListOf<AdditionalInfoItem>().apply {
                parcel.readInt().apply {
                    for (i in 0 until this) {
                        add(AdditionalInfoItem.CREATOR.createFromParcel(parcel))
                    }
                }
            },
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(additionalInfo.size)
        additionalInfo.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeString(id)
        parcel.writeString(mobileNo)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerInfo> {
        override fun createFromParcel(parcel: Parcel): CustomerInfo {
            return CustomerInfo(parcel)
        }

        override fun newArray(size: Int): Array<CustomerInfo?> {
            return arrayOfNulls(size)
        }
    }

}
