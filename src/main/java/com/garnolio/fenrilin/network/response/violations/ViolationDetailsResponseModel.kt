package com.garnolio.fenrilin.network.response.violations

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Response for a single violation: the server message plus an optional violation record.
 */
data class ViolationDetailsResponseModel(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: ViolationResponseModel? = null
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
        // The message is written before the presence flag and nested data, the reverse of the
        // installment wrapper; the reader follows this file's order.
        dest.writeString(message)
        data.let {
            // A flag of 0 marks a missing violation, and nothing else is written for it.
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        /**
         * Interface that must be implemented and provided as a public CREATOR
         * field that generates instances of your Parcelable class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ViolationDetailsResponseModel> =
            object : Parcelable.Creator<ViolationDetailsResponseModel> {
                // Reads the message, then the flag, then the nested violation only when the flag
                // is non-zero.
                override fun createFromParcel(parcel: Parcel) =
                    ViolationDetailsResponseModel(
                        message = parcel.readString(),
                        data = if (parcel.readInt() == 0) null else ViolationResponseModel.CREATOR.createFromParcel(parcel),
                    )

                override fun newArray(size: Int): Array<ViolationDetailsResponseModel?> =
                    arrayOfNulls(size)
            }
    }
}
