/*
 * Holds the primary address and the secondary address list from the community api, and parcels
 * them as a string followed by a string list.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

import java.util.ArrayList

/**
 * [EmailsDataResponseModel] -
 * This class is used to handle the e-mail addresses received from the community api
 */

data class EmailsDataResponseModel(
    @SerializedName("primary")
    var primaryEmail: String? = null,

    @SerializedName("secondary")
    var secondaryEmails: ArrayList<String>? = null
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryEmail)
        // A null list is written as a marker that createStringArrayList turns back into null, so a
        // missing list never becomes an empty one.
        parcel.writeStringList(secondaryEmails)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EmailsDataResponseModel> {
        /**
         * ContactDetailsDataResponseModel also calls this after a nonzero presence flag, so it
         * must read only what writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): EmailsDataResponseModel {
            return EmailsDataResponseModel(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<EmailsDataResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailsDataResponseModel> = Creator()
    }
}
