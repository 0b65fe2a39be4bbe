/*
 * Holds an optional ImagesObject, filled by Gson from the JSON key "images", and sends it between
 * Android components as a Parcelable. writeToParcel and CREATOR must handle the same fields in the
 * same order.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProfileImage(
    @SerializedName("images")
    var imagesObjects: ImagesObject? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A leading 1 marks a present value, 0 a null one
            val images = imagesObjects
            if (images == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested object writes straight into this parcel after the flag, so CREATOR
                // hands the parcel to ImagesObject.CREATOR right after it reads a 1.
                images.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileImage> = object : Parcelable.Creator<ProfileImage> {
            override fun createFromParcel(source: Parcel): ProfileImage =
                ProfileImage(
                    if (source.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int): Array<ProfileImage?> = arrayOfNulls(size)
        }
    }
}
