/*
 * Holds the complaint details reply that Gson decodes from the "max_capacity" and "post" keys, and
 * copies it through an Android Parcel. writeToParcel and the Parcel constructor must stay in step.
 * Each nullable field is written as a presence int of 0 or 1, and its value follows only when that
 * int is 1.
 */
package com.garnolio.fenrilin.network.response.complaints.complaint_details

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.complaints.all_complaints.AllComplaintsItemResponseModel

data class ComplaintDetailsResponseModel(
    @SerializedName("max_capacity") val maxCapacity: Boolean? = null,
    @SerializedName("post") val posts: AllComplaintsItemResponseModel? = null
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them. For maxCapacity, the first readInt is
     * the presence flag and the second is the Boolean as 1 or 0, so a true value is read back from
     * the ints 1, 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.run { if (readInt() == 0) null else readInt() != 0 },
        parcel.run {
            if (readInt() != 0) {
                parcelableCreator<AllComplaintsItemResponseModel>().createFromParcel(parcel)
            } else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (maxCapacity == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (maxCapacity) 1 else 0)
            }
            if (posts == null) writeInt(0) else {
                writeInt(1)
                // The nested post writes its own fields inline right after the flag 1, and the
                // creator at construction reads them from that same parcel position.
                posts.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComplaintDetailsResponseModel> {
        override fun createFromParcel(parcel: Parcel): ComplaintDetailsResponseModel {
            return ComplaintDetailsResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ComplaintDetailsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
