package com.garnolio.fenrilin.network.response.violations

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * One comment on a violation, with the author's id, email, name and mobile; every field is a
 * nullable string.
 */
data class ViolationCommentResponseModel(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("user_email")
    var userEmail: String? = null,
    @SerializedName("user_name")
    var userName: String? = null,
    @SerializedName("comment")
    var comment: String? = null,
    @SerializedName("user_mobile")
    var userMobile: String? = null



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
        // The six strings are written in this fixed order, and createFromParcel reads them
        // positionally in the same order.
        dest.writeString(id)
        dest.writeString(userId)
        dest.writeString(userEmail)
        dest.writeString(userName)
        dest.writeString(comment)
        // Adding a field means adding a write here and a read at the same position in
        // createFromParcel, otherwise every later field shifts.
        dest.writeString(userMobile)
    }

    companion object {

        /**
         * Interface that must be implemented and provided as a public CREATOR
         * field that generates instances of your Parcelable class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ViolationCommentResponseModel> =
            object : Parcelable.Creator<ViolationCommentResponseModel> {
                // The named arguments are evaluated in the order written, which matches the write
                // order in writeToParcel.
                override fun createFromParcel(parcel: Parcel) =
                    ViolationCommentResponseModel(
                        id = parcel.readString(),
                        userId = parcel.readString(),
                        userEmail = parcel.readString(),
                        userName = parcel.readString(),
                        comment = parcel.readString(),
                        userMobile = parcel.readString()
                    )

                // Required by Parcelable.Creator; entries start as null.
                override fun newArray(size: Int): Array<ViolationCommentResponseModel?> =
                    arrayOfNulls(size)
            }
    }
}
