/*
 * Carries one sub-project entry from JSON (a title, a title_ar, a link and an optional images
 * object) and makes it Parcelable so it can pass between Android components. The three strings are
 * written first in declaration order. They are followed by a 0/1 flag and, when images is set, by
 * the images model's own parcel data. The private constructor must read back exactly this
 * sequence.
 */
package com.garnolio.fenrilin.network.response.public_area.brisavan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

data class SubProjectsResponseModel(

    @field:SerializedName("title")
    var title: String? = null,

    @field:SerializedName("title_ar")
    var title_ar: String? = null,

    @field:SerializedName("link")
    var link: String? = null,

    @field:SerializedName("images")
    var images: ImagesObjectResponseModel? = null

) : BaseResponse(), Parcelable {

    /**
     * Each readString returns whatever writeString stored, including null. The images object is
     * rebuilt through its CREATOR, which must read exactly what images.writeToParcel wrote.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * The reads in the constructor are positional, so reordering these writes alone would shift
     * every later read. For example, swapping title_ar and link would load the link into title_ar.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(title_ar)
        parcel.writeString(link)
        // A leading 0/1 marker tells whether the images model follows
        val images = images
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubProjectsResponseModel> {

            override fun createFromParcel(parcel: Parcel): SubProjectsResponseModel {
                return SubProjectsResponseModel(parcel)
            }

            override fun newArray(size: Int): Array<SubProjectsResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
