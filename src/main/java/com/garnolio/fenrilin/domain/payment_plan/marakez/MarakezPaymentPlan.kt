/*
 * Wraps a message and an optional plan-data object for transport in a Parcel. The data's fields
 * are not stored separately. They follow a presence flag and are written by
 * MarakezPaymentPlanData.writeToParcel, so the constructor reads the flag and then passes the same
 * Parcel to that class's CREATOR.
 */
package com.garnolio.fenrilin.domain.payment_plan.marakez

import android.os.Parcel
import android.os.Parcelable

data class MarakezPaymentPlan(
    var message: String? = null,
    var data: MarakezPaymentPlanData? = MarakezPaymentPlanData()
) : Parcelable {
    // data is preceded by a presence flag: 0 for null, 1 otherwise
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else MarakezPaymentPlanData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The property is copied to a local value so the null check can smart-cast it, because a
        // var property cannot be smart-cast.
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarakezPaymentPlan> = object : Parcelable.Creator<MarakezPaymentPlan> {
            override fun createFromParcel(parcel: Parcel): MarakezPaymentPlan {
                return MarakezPaymentPlan(parcel)
            }

            override fun newArray(size: Int): Array<MarakezPaymentPlan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
