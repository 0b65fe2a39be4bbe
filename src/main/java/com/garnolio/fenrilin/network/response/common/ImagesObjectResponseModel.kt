/*
 * Models one image entry that Gson fills from JSON: original and two resized URLs, string width
 * and height, integer type, index and heigh, and an optional nested default image of the same
 * type. It is Parcelable, so writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and any field added to one needs the same place in the other.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ImagesObjectResponseModel  (
    @SerializedName("resized_300")
    var resized_300Url: String? = null,
    @SerializedName("original")
    var original: String? = null,
    @SerializedName("resized_160")
    var resized_160Url: String? = null,
    @SerializedName("width")
    var width: String? = null,
    @SerializedName("height")
    var height: String? = null,
    @SerializedName("imageType")
    var imageType: Int? = 0,
    @SerializedName("index")
    val index: Int? = null,
    @SerializedName("heigh")
    val heigh: Int? = null,
    @SerializedName("default")
    val defaultImageObjObjResponseModel: ImagesObjectResponseModel? = null
):BaseResponse(),Parcelable {
    // Nullable values are stored as a presence flag (0/1) followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resized_300Url)
        parcel.writeString(original)
        parcel.writeString(resized_160Url)
        parcel.writeString(width)
        parcel.writeString(height)
        // The local copy of the mutable var lets the compiler smart-cast it to Int; index and
        // heigh are vals, so they are checked directly.
        val imageType = imageType
        if (imageType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageType)
        }
        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(index)
        }
        if (heigh == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(heigh)
        }
        if (defaultImageObjObjResponseModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested image is written inline and read back by CREATOR at the same position,
            // and the recursion ends at the first default whose flag is 0.
            defaultImageObjObjResponseModel.writeToParcel(parcel, flags)
        }
    }

    /**
     * 0 means the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through its CREATOR name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ImagesObjectResponseModel> {
        override fun createFromParcel(parcel: Parcel): ImagesObjectResponseModel {
            return ImagesObjectResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ImagesObjectResponseModel?> {
            return arrayOfNulls(size)
        }
    }


}
