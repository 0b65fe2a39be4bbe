/*
 * Holds a response message and one optional ValtaTo, which Gson fills from the "message" and
 * "invites" keys, and carries them through Android Parcels in the order message, then flagged
 * pass.
 */
package com.garnolio.fenrilin.domain.beach_pass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class GenerateBeachQr(
	@SerializedName("message")
	var message: String? = null,

	@SerializedName("invites")
	var data: ValtaTo? = null

): BaseResponse(), Parcelable {
	// The pass is preceded by a 0/1 presence flag
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		if (parcel.readInt() == 0) null else ValtaTo.CREATOR.createFromParcel(parcel)
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(message)
		val data = data
		if (data == null) {
			parcel.writeInt(0)
		} else {
			// The 1 flag tells the Parcel constructor that ValtaTo fields follow, and when the
			// flag is 0 reading stops there.
			parcel.writeInt(1)
			data.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<GenerateBeachQr> {
		override fun createFromParcel(parcel: Parcel): GenerateBeachQr {
			return GenerateBeachQr(parcel)
		}

		override fun newArray(size: Int): Array<GenerateBeachQr?> {
			return arrayOfNulls(size)
		}
	}
}
