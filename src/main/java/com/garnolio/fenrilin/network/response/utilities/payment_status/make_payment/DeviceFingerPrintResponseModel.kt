/*
 * Carries a device fingerprint id and name parsed by Gson and passes them between components as a
 * Parcelable. writeToParcel writes both strings, and CREATOR reads them back in the same order.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class DeviceFingerPrintResponseModel(

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("name")
	val name: String? = null
) : BaseResponse(), Parcelable {

	/**
	 * The id-then-name order must match createFromParcel, since both are strings and a mismatch
	 * would swap them without error.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DeviceFingerPrintResponseModel> {
		override fun createFromParcel(parcel: Parcel): DeviceFingerPrintResponseModel {
			return DeviceFingerPrintResponseModel(
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<DeviceFingerPrintResponseModel?> {
			return arrayOfNulls(size)
		}
	}
}
