/*
 * Carries a primary email and an optional list of secondary emails, extends BaseResponse, and is
 * Parcelable by writing both fields and reading them back in the same order.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.BaseResponse

data class EmailsData(
    var primaryEmail: String? = null,
    var secondaryEmails: ArrayList<String>? = null
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryEmail)
        // writeStringList marks a null list distinctly, so createStringArrayList restores null
        // instead of an empty list.
        parcel.writeStringList(secondaryEmails)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmailsData> {
        override fun createFromParcel(parcel: Parcel): EmailsData {
            return EmailsData(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<EmailsData?> {
            return arrayOfNulls(size)
        }
    }
}
