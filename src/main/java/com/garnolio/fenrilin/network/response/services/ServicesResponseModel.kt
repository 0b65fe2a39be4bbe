/*
 * Holds a services response with an item list, a message and a duplicate-request flag. Gson fills
 * it through the SerializedName keys, and it moves between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle fields in the same order: services, then
 * message, then the flag. Nullable non-string values are guarded by a presence int.
 */
package com.garnolio.fenrilin.network.response.services

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ServicesResponseModel(
	@SerializedName("services")
	val services: ArrayList<ServicesItemResponseModel>? = null,
	@SerializedName("message")
	val message: String? = null,
	@SerializedName("duplicate_request_flag")
	val duplicateRequestFlag : Boolean ?= false,
) : Parcelable {
	// Nullable values are preceded by a 0/1 presence flag
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else {
			// Each item is read back with the CREATOR that parcelableCreator resolves for the item
			// type, so the item's own read order must match its writeToParcel.
			val size = parcel.readInt()
			ArrayList<ServicesItemResponseModel>(size).apply {
				repeat(size) { add(parcelableCreator<ServicesItemResponseModel>().createFromParcel(parcel)) }
			}
		},
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null) {
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (services == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// A list of two items is stored as 1, 2 and then the two item blocks, while a null
			// list is just 0.
			parcel.writeInt(services.size)
			for (item in services) {
				item.writeToParcel(parcel, flags)
			}
		}
		parcel.writeString(message)
		if (duplicateRequestFlag == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// True is written as 1, 1 and false as 1, 0, so reading can tell false apart from
			// null, which is a lone 0.
			parcel.writeInt(if (duplicateRequestFlag) 1 else 0)
		}
	}

	companion object CREATOR : Parcelable.Creator<ServicesResponseModel> {
		override fun createFromParcel(parcel: Parcel): ServicesResponseModel {
			return ServicesResponseModel(parcel)
		}

		override fun newArray(size: Int): Array<ServicesResponseModel?> {
			return arrayOfNulls(size)
		}
	}

}
