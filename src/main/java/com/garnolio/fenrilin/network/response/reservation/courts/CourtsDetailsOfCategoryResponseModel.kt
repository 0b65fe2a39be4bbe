/*
 * Holds one court entry of a category, with its _id, title and title_ar, as mapped from JSON by
 * Gson, and makes it Parcelable. The three strings are written and read in the same fixed order:
 * title_ar, _id, title.
 */
package com.garnolio.fenrilin.network.response.reservation.courts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CourtsDetailsOfCategoryResponseModel(
    @SerializedName("title_ar")
    val title_ar: String? = null,
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("title")
    val title: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title_ar)
        dest.writeString(_id)
        dest.writeString(title)

    }

    companion object CREATOR : Parcelable.Creator<CourtsDetailsOfCategoryResponseModel> {
        /**
         * CourtsOfCategoryResponseModel calls this once per list item, so it must read exactly the
         * three strings that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel) =
            CourtsDetailsOfCategoryResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),

                )

        override fun newArray(size: Int): Array<CourtsDetailsOfCategoryResponseModel?> = arrayOfNulls(size)
    }
}
