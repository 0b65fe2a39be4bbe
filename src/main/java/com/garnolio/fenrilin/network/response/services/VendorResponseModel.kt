/*
 * Describes a vendor with an images object plus names and descriptions in two variants, the plain
 * and _ar fields, which Gson fills from the matching keys. Parceling writes the images behind a
 * presence int and then the four strings. The Parcel constructor reads them back in the same
 * order, so adding or reordering a field means changing both sides together.
 */
package com.garnolio.fenrilin.network.response.services

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel

data class VendorResponseModel(
	@SerializedName("images")
	val images: ImagesObjectResponseModel? = null,
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("name_ar")
	val name_ar: String? = null,
	@SerializedName("description")
	val description: String? = null,
	@SerializedName("description_ar")
	val description_ar: String? = null
) : Parcelable {
	// The images object is preceded by a 0/1 presence flag
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else ImagesObjectResponseModel.CREATOR.createFromParcel(parcel),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()) {
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (images == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The images object is written inline after the 1 flag, and
			// ImagesObjectResponseModel.CREATOR reads it back at that point, before any of the
			// strings.
			images.writeToParcel(parcel, flags)
		}
		parcel.writeString(name)
		parcel.writeString(name_ar)
		parcel.writeString(description)
		parcel.writeString(description_ar)
	}

	companion object CREATOR : Parcelable.Creator<VendorResponseModel> {
		override fun createFromParcel(parcel: Parcel): VendorResponseModel {
			return VendorResponseModel(parcel)
		}

		override fun newArray(size: Int): Array<VendorResponseModel?> {
			return arrayOfNulls(size)
		}
	}

}
