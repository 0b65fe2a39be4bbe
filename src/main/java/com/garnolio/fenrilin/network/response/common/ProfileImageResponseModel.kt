/*
 * Pairs a profile's id with its image model, parsed from JSON by Gson and passed between
 * components as a Parcelable. The id string is written first, then an int flag, then the image
 * model's own fields only when it is present.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * The JSON key "_id" fills id and "images" fills imagesObjects; either may be null when the key is
 * missing.
 */
data class ProfileImageResponseModel
    (
    @SerializedName("_id") var id: String? = null,
    @SerializedName("images") var imagesObjects: ImagesObjectResponseModel? = null
) : BaseResponse() , Parcelable{
    // The images model is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(parcel)
    ) {
    }

    // The write order of the id, then the flag, then the image fields must match what the Parcel
    // constructor reads.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A local copy allows the smart cast to non-null for the nested write.
        val imagesObjects = this.imagesObjects
        if (imagesObjects == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Only a present model writes anything after its flag, so a null model costs just the
            // single zero int.
            imagesObjects.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileImageResponseModel> {
        override fun createFromParcel(parcel: Parcel): ProfileImageResponseModel {
            return ProfileImageResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ProfileImageResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
