/*
 * Holds seven nullable strings describing a linked web page and passes them through a Parcel. The
 * strings are written and read back one after another in constructor order.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

data class MetaData(
    var url: String? = null,
    var imageurl: String? = null,
    var title: String? = null,
    var description: String? = null,
    var sitename: String? = null,
    var mediatype: String? = null,
    var favicon: String? = null
) : Parcelable {

    /**
     * Null strings survive the round trip as null. The write order must stay identical to the
     * argument order in createFromParcel below.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(url)
        p.writeString(imageurl)
        p.writeString(title)
        p.writeString(description)
        p.writeString(sitename)
        p.writeString(mediatype)
        p.writeString(favicon)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MetaData> {
        override fun createFromParcel(parcel: Parcel): MetaData {
            // Each readString fills the next constructor parameter, from url through favicon.
            return MetaData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MetaData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetaData> = Creator()
    }


}
