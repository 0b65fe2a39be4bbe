/*
 * Carries four nullable strings about a permit author and passes them through a Parcel. The fields
 * carry no labels, so writeToParcel and the Parcel constructor must use the same order.
 */
package com.garnolio.fenrilin.domain.truck_permit

import android.os.Parcel
import android.os.Parcelable

data class TruckPermitAuthor(
    var memberId: String? = null,
    var username: String? = null,
    var email: String? = null,
    var mobile: String? = null
): Parcelable {
    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<TruckPermitAuthor> {
            override fun createFromParcel(out: Parcel) = TruckPermitAuthor(out)
            override fun newArray(size: Int) = arrayOfNulls<TruckPermitAuthor>(size)
        }
    }
    /**
     * Strings are read by position, so the first becomes memberId and the fourth becomes mobile;
     * reordering either side swaps values.
     */
    constructor(out: Parcel): this(
        out.readString(),
        out.readString(),
        out.readString(),
        out.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(memberId)
        out.writeString(username)
        out.writeString(email)
        out.writeString(mobile)
    }
}
