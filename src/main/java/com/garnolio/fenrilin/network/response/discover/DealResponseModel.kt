/*
 * Holds one deal as parsed by Gson: four optional image objects plus status, terms, title,
 * description and start/end date strings, each text and image having an `_ar` counterpart. The
 * class is Parcelable, so `writeToParcel` and the nested `Creator` form a matched pair. The writer
 * emits the four images, each behind a 0/1 presence flag, and then nine strings. The reader
 * consumes the same sequence by position. Any field added, removed or reordered must change both
 * sides together, or later reads shift onto the wrong bytes.
 */
package com.garnolio.fenrilin.network.response.discover

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor.
 */
data class DealResponseModel(
    @SerializedName("front_image") var frontImage: ImagesObjectResponseModel? = null,
    @SerializedName("front_image_ar") var frontImageAr: ImagesObjectResponseModel? = null,
    @SerializedName("details_image") var detailImage: ImagesObjectResponseModel? = null,
    @SerializedName("details_image_ar") var detailImageAr: ImagesObjectResponseModel? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("terms") var terms: String? = null,
    @SerializedName("terms_ar") var termsAr: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("title_ar") var titleAr: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("description_ar") var descriptionAr: String? = null,
    @SerializedName("start_date") var startDate: String? = null,
    @SerializedName("end_date") var endDate: String? = null
) : BaseResponse(), Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Copying the `var` property into a local allows a smart cast to non-null; a mutable
        // property cannot be smart-cast.
        val frontImage = frontImage
        if (frontImage == null)
            writeInt(0)
        else {
            // Flag 1 means the nested image follows inline, so the reader must check the flag
            // before deciding whether to read an image.
            writeInt(1)
            frontImage.writeToParcel(dest, flags)
        }
        val frontImageAr = frontImageAr
        if (frontImageAr == null)
            writeInt(0)
        else {
            writeInt(1)
            frontImageAr.writeToParcel(dest, flags)
        }
        val detailImage = detailImage
        if (detailImage == null)
            writeInt(0)
        else {
            writeInt(1)
            detailImage.writeToParcel(dest, flags)
        }
        val detailImageAr = detailImageAr
        if (detailImageAr == null)
            writeInt(0)
        else {
            writeInt(1)
            detailImageAr.writeToParcel(dest, flags)
        }

        // `writeString` accepts null itself, so the strings need no presence flag; they follow in
        // constructor order, `status` through `endDate`.
        writeString(status)
        writeString(terms)
        writeString(termsAr)
        writeString(title)
        writeString(titleAr)
        writeString(description)
        writeString(descriptionAr)
        writeString(startDate)
        writeString(endDate)
    }

    class Creator : Parcelable.Creator<DealResponseModel> {
        /**
         * The arguments are positional, and Kotlin evaluates them left to right, so reads happen
         * in exactly the order `writeToParcel` wrote them.
         */
        override fun createFromParcel(source: Parcel): DealResponseModel =
            DealResponseModel(
                source.readInt().let { if (it == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(source) },
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

        override fun newArray(size: Int): Array<DealResponseModel?> =
            arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DealResponseModel> = Creator()
    }

}
