/*
 * Holds three optional shortcut strings from the JSON keys shortcut1 to shortcut3 and lets them
 * travel in an Android Parcel. Unlike the other response models in this package, it does not
 * extend BaseResponse.
 */
package com.garnolio.fenrilin.network.response.authentication

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShortcutsResponseModel
    (@field:SerializedName("shortcut1")
     var shortcut1: String? = null,

     @field:SerializedName("shortcut2")
     var shortcut2: String? = null,

     @field:SerializedName("shortcut3")
     var shortcut3: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    // Strings are written in field order and read back by position in the Parcel constructor, so
    // the two must change together. Null values round-trip through writeString.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shortcut1)
        parcel.writeString(shortcut2)
        parcel.writeString(shortcut3)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShortcutsResponseModel> {
        override fun createFromParcel(parcel: Parcel): ShortcutsResponseModel {
            return ShortcutsResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ShortcutsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
