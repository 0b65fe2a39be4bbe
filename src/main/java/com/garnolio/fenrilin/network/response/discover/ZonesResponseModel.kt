/*
 * Holds one zone as parsed by Gson: id, names, a `comm_id`, sort order, two image objects and the
 * `__v` number. It is Parcelable, and `writeToParcel` and `Creator` must agree on a fixed
 * sequence. That sequence is four strings, then sort order, `image`, `images` and `_v`, each of
 * those four behind a 0/1 presence flag.
 */
package com.garnolio.fenrilin.network.response.discover

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

data class ZonesResponseModel(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("name_ar") var nameAr: String? = null,
    @SerializedName("comm_id") var commId: String? = null,
    @SerializedName("sort_order") var sortOrder: Int? = null,
    @SerializedName("image") var image: ImagesObjectResponseModel? = ImagesObjectResponseModel(),
    @SerializedName("images") var images: ImagesObjectResponseModel? = ImagesObjectResponseModel(),
    @SerializedName("__v") var _v: Int? = null
) : BaseResponse(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(nameAr)
        writeString(commId)
        // For a nullable Int, a sort order of 5 is written as 1 then 5, and null is written as a
        // single 0. The `?: 0` is only there because a `var` property cannot be smart-cast.
        if (sortOrder == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(sortOrder ?: 0)
        }
        val image = image
        if (image == null)
            writeInt(0)
        else {
            writeInt(1)
            image.writeToParcel(dest, flags)
        }
        val images = images
        if (images == null)
            writeInt(0)
        else {
            writeInt(1)
            images.writeToParcel(dest, flags)
        }

        // `_v` uses the same flag-then-value layout as `sortOrder`.
        if (_v == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(_v ?: 0)
        }
    }

    class Creator : Parcelable.Creator<ZonesResponseModel> {
        /**
         * The reads mirror `writeToParcel` exactly. Each flag is read before the optional value,
         * so a 0 flag consumes nothing more.
         */
        override fun createFromParcel(source: Parcel): ZonesResponseModel =
            ZonesResponseModel(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt().let { if (it == 0) null else source.readInt() },
                source.readInt().let { if (it == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else source.readInt() }
            )

        override fun newArray(size: Int): Array<ZonesResponseModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * This is the static field Android reads to rebuild instances from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ZonesResponseModel> = Creator()
    }
}
