package com.garnolio.fenrilin.network.response.violations

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Response listing violations; "data" defaults to an empty list, so it is never null when built
 * through the constructor.
 */
data class ViolationsResponseModel(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: ArrayList<ViolationResponseModel> = arrayListOf()
) : BaseResponse(), Parcelable {

    /**
     * Describes the kinds of special objects contained in this Parcelable's marshaled representation
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a Parcel
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout is the message, an item count, then each item written inline.
        dest.writeString(message)
        // list size first, then each item
        dest.writeInt(data.size)
        data.forEach { item ->
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Interface that must be implemented and provided as a public CREATOR
         * field that generates instances of your Parcelable class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ViolationsResponseModel> =
            object : Parcelable.Creator<ViolationsResponseModel> {
                override fun createFromParcel(parcel: Parcel): ViolationsResponseModel {
                    val message = parcel.readString()
                    // The count written by writeToParcel; a count of 0 produces an empty list.
                    val size = parcel.readInt()
                    val data = ArrayList<ViolationResponseModel>(size)
                    var i = 0
                    // Loops until exactly size items are read; a negative count would never equal
                    // i, so the count must come from a matching writeToParcel.
                    while (i != size) {
                        // Each call consumes one inline item in sequence, so items come back in
                        // their original order.
                        data.add(ViolationResponseModel.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    return ViolationsResponseModel(
                        message = message,
                        data = data,
                    )
                }

                override fun newArray(size: Int): Array<ViolationsResponseModel?> = arrayOfNulls(size)
            }
    }

}
