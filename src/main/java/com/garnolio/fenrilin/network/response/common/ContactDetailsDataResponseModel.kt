/*
 * Holds the optional emails and phones sections of the community contact details and parcels them
 * by nesting. writeToParcel writes a presence int before each section and lets the nested model
 * write itself. The Creator reads each int and calls that model's CREATOR only when the int is
 * nonzero, so both sides must keep the emails-then-phones order.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * [ContactDetailsDataResponseModel] -
 * This class is used to handle the contact details received from the community api
 */

data class ContactDetailsDataResponseModel(
    @SerializedName("emails")
    var emails: EmailsDataResponseModel? = null,

    @SerializedName("phones")
    var phones: PhonesDataResponseModel? = null
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nested model is preceded by a presence flag (0 = null, 1 = present)
        val emails = this.emails
        if (emails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            emails.writeToParcel(parcel, flags)
        }
        val phones = this.phones
        if (phones == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            phones.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContactDetailsDataResponseModel> {
        /**
         * Both checks mean the same: 0 gives null, and any other value parses the nested model.
         * This relies on each model reading back exactly what it wrote, so that the next int read
         * is the phones flag.
         */
        override fun createFromParcel(parcel: Parcel): ContactDetailsDataResponseModel {
            return ContactDetailsDataResponseModel(
                if (parcel.readInt() == 0) null else EmailsDataResponseModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) PhonesDataResponseModel.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ContactDetailsDataResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactDetailsDataResponseModel> = Creator()
    }
}
