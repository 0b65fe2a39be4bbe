/*
 * Carries seven optional String settings whose names refer to menu, header, bottom and plus-menu
 * colors, and makes them Parcelable. Every field is written with writeString and read with
 * readString, both of which carry null directly, so no presence flags are needed. Because parcels
 * have no field names, the read order in createFromParcel must match the write order in
 * writeToParcel exactly.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

data class  CommunityTheme (
    var menu_color:String? = null,
    var menu_text :String? = null,
    var headerBackgroundColor  :String? = null,
    var headerTextColor :String? = null,
    var bottomBackgroundColor:String? = null,
    var bottomTextColor :String? = null,
    var plusMenuColor :String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityTheme> = object : Parcelable.Creator<CommunityTheme> {
            override fun createFromParcel(parcel: Parcel) = CommunityTheme(
                menu_color = parcel.readString(),
                menu_text = parcel.readString(),
                headerBackgroundColor = parcel.readString(),
                headerTextColor = parcel.readString(),
                bottomBackgroundColor = parcel.readString(),
                bottomTextColor = parcel.readString(),
                plusMenuColor = parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<CommunityTheme>(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This sequence is the parcel layout, from menu_color first to plusMenuColor last. Inserting a
     * field anywhere but in the same spot on the read side shifts every value after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(menu_color)
        out.writeString(menu_text)
        out.writeString(headerBackgroundColor)
        out.writeString(headerTextColor)
        out.writeString(bottomBackgroundColor)
        out.writeString(bottomTextColor)
        out.writeString(plusMenuColor)
    }
}
