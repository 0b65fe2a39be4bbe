/*
 * Carries four optional strings and an optional integer flag, and parcels them in a fixed order.
 * The four strings go first, then termsFlag as a presence int followed by its value, and the
 * Parcel constructor reads them back in that same order.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.BaseResponse

data class CommunityInfoDetails(
    var template_url: String? = null,

    var termsURL: String? = null,

    var template: String? = null,

    var content: String? = null,

    var termsFlag: Int? = 0,

    ) : BaseResponse(), Parcelable {

    /**
     * Mirrors writeToParcel. A leading 0 restores termsFlag as null, so a parceled null does not
     * come back as the default 0. Otherwise the next int is the value; for example, a 1 followed
     * by a 1 restores termsFlag = 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    companion object CREATOR : Parcelable.Creator<CommunityInfoDetails> {
        override fun createFromParcel(parcel: Parcel): CommunityInfoDetails {
            return CommunityInfoDetails(parcel)
        }

        override fun newArray(size: Int): Array<CommunityInfoDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(template_url)
        parcel.writeString(termsURL)
        parcel.writeString(template)
        parcel.writeString(content)
        // A nullable value is preceded by a presence flag
        val termsFlag = this.termsFlag
        if (termsFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(termsFlag)
        }
    }
}
