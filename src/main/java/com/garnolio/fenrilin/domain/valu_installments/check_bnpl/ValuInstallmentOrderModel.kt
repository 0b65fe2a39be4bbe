/*
 * Holds an installment order as eleven nullable strings that Android can pass between components
 * in a Parcel. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them back in that same order, so the two lists must change together.
 */
package com.garnolio.fenrilin.domain.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

data class ValuInstallmentOrderModel(

    var amount: String? = null,

    var category: String? = null,

    var channel: String? = null,

    var creationTime: String? = null,

    var currency: String? = null,

    var description: String? = null,

    var errorCode: String? = null,

    var id: String? = null,

    var name: String? = null,

    var reference: String? = null,

    var status: String? = null

) : Parcelable {
    /**
     * Arguments are positional: each readString fills the next constructor parameter, so a
     * reordered or missing read shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(category)
        parcel.writeString(channel)
        parcel.writeString(creationTime)
        parcel.writeString(currency)
        parcel.writeString(description)
        parcel.writeString(errorCode)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(reference)
        parcel.writeString(status)
    }

    /**
     * Zero reports that the written contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuInstallmentOrderModel> {
        override fun createFromParcel(parcel: Parcel): ValuInstallmentOrderModel {
            return ValuInstallmentOrderModel(parcel)
        }

        override fun newArray(size: Int): Array<ValuInstallmentOrderModel?> {
            return arrayOfNulls(size)
        }
    }

}
