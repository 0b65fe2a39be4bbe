/*
 * Holds the theme colour strings from the community api, each JSON key mapped to a property by its
 * SerializedName, and lets the object travel inside a Parcel. writeToParcel writes the seven
 * strings in constructor order, and the nested Creator reads them back in that same order. CREATOR
 * is what Android uses to rebuild the object.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * [CommunityThemeResponseModel]
 * This class is used to handle the theme colors received from the community api
 */

data class CommunityThemeResponseModel(
    @SerializedName("menu_color")
    var menu_color: String? = null,

    @SerializedName("menu_text")
    var menu_text: String? = null,

    @SerializedName("nav_color")
    var headerBackgroundColor: String? = null,

    @SerializedName("nav_text")
    var headerTextColor: String? = null,

    @SerializedName("buttom_color")
    var bottomBackgroundColor: String? = null,

    @SerializedName("buttom_text")
    var bottomTextColor: String? = null,

    @SerializedName("plus_button")
    var plusMenuColor: String? = null
) : BaseResponse(), Parcelable {

    /**
     * A null property is written as a null string and read back as null, so unset colours survive
     * the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(menu_color)
        parcel.writeString(menu_text)
        parcel.writeString(headerBackgroundColor)
        parcel.writeString(headerTextColor)
        parcel.writeString(bottomBackgroundColor)
        parcel.writeString(bottomTextColor)
        parcel.writeString(plusMenuColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads are positional: each readString fills the next constructor parameter. Adding or
     * reordering a property means changing writeToParcel and this list together, or values land in
     * the wrong field.
     */
    class Creator : Parcelable.Creator<CommunityThemeResponseModel> {
        override fun createFromParcel(parcel: Parcel): CommunityThemeResponseModel {
            return CommunityThemeResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CommunityThemeResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, the form Android looks up when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityThemeResponseModel> = Creator()
    }
}
