/*
 * Wraps an optional CommunityInfoDetails so it can be passed through an Android Parcel. It writes
 * a presence flag and then, only when the details are present, their own parcel data.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.BaseResponse

data class CommunityInfo(
    var content: CommunityInfoDetails? = null,
) : BaseResponse(), Parcelable {

    /**
     * Reads the flag written by writeToParcel: 0 gives null content, and any other value reads the
     * details from the bytes that follow, so both methods must stay in step.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CommunityInfoDetails.CREATOR.createFromParcel(parcel)
    ) {
    }

    companion object CREATOR : Parcelable.Creator<CommunityInfo> {
        override fun createFromParcel(parcel: Parcel): CommunityInfo {
            return CommunityInfo(parcel)
        }

        override fun newArray(size: Int): Array<CommunityInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable value is preceded by a presence flag
        val content = this.content
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
    }
}
