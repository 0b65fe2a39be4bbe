/*
 * Holds one key and value string pair, read from JSON through Gson's "Key" and "Value" names, and
 * lets it travel in an Android Parcel. The parcel constructor reads the two strings in the same
 * order that writeToParcel writes them.
 */
package com.garnolio.fenrilin.network.response.obvefen

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdditionalInfoItem(
    @SerializedName("Key")
    val key: String,
    @SerializedName("Value")
    val value: String
) : Parcelable {
    /**
     * The !! assertions throw if the parcel holds a null string at either position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalInfoItem> {
            override fun createFromParcel(parcel: Parcel): AdditionalInfoItem {
                return AdditionalInfoItem(parcel)
            }

            override fun newArray(size: Int): Array<AdditionalInfoItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
