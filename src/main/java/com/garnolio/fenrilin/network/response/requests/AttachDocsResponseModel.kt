/*
 * Holds a url, name and optional index that Gson fills from the keys "url", "name" and "index",
 * and makes them Parcelable by hand. writeToParcel writes url, then name, then index. The private
 * parcel constructor, reached through CREATOR, must read the fields back in that same order.
 */
package com.garnolio.fenrilin.network.response.requests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttachDocsResponseModel(
    @SerializedName(value = "url")
    var url: String? = null,
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "index")
    var index: Int? = null
) : Parcelable {

    // The index is stored as a presence flag followed by its value.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.url)
        dest.writeString(this.name)
        val index = this.index
        if (index == null) {
            // A null index writes only the 0 flag, so the reader does not read a second int; an
            // index of 7 is written as 1 then 7.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(index)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachDocsResponseModel> = object : Parcelable.Creator<AttachDocsResponseModel> {
            override fun createFromParcel(source: Parcel): AttachDocsResponseModel {
                return AttachDocsResponseModel(source)
            }

            override fun newArray(size: Int): Array<AttachDocsResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
